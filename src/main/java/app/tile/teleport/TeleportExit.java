/*
 * Exit half of a teleport, placed at the destination cell given to its constructor and linked back
 * to its pad through next. It starts disabled, and every 30 scaled time units act() flips it
 * between two labels. Its rotation follows the cell direction with argument 1, against the pad's
 * 0.
 */
package app.tile.teleport;

import app.core.DesignMetrics;
import com.dalvatix.candy_match.graphics.CandyRegions;
import game.candy.actor.BoardPiece;
import game.candy.actor.CandyActor;

public class TeleportExit extends CandyActor {
    private float timer = 30;

    public TeleportExit(CandyActor pad, int column, int row) {
        setScoreStep(2);
        setCell(column, row);
        setRegionScaled(CandyRegions.labelExit, 0.75f);
        setColorHex(0xFF9999FF);
        setOffset(0f, -0.45f);
        this.enabled = false;

        this.next = pad;
        this.dirty = true;
        this.showing = true;
        this.clipsToLevel = true;
    }

    @Override
    public void act() {
        super.act();
        // The countdown uses scaled time, so the label flips at the same pace on any design scale.
        timer -= DesignMetrics.scale;
        if(timer <= 0){
            setRegion(getRegion() == CandyRegions.labelExit
                    ? CandyRegions.labelBack
                    : CandyRegions.labelExit
            );
            timer = 30;
        }
    }

    @Override
    protected void onPlaced(BoardPiece cell) {
        setRotationFor(cell.getDirection(), 1, 0.45f);
    }

    @Override
    protected void onDirection(int direction) {
        setRotationFor(direction, 1, 0.45f);
    }
}
