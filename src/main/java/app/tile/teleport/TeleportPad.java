/*
 * Entrance half of a teleport, built before its exit and then reparented to it. It starts disabled
 * and inactive. act() swaps its label every 30 scaled units. Placement and direction changes
 * rotate it with argument 0 and offset +0.45, mirroring the exit's 1 and -0.45.
 */
package app.tile.teleport;

import app.core.DesignMetrics;
import com.dalvatix.candy_match.graphics.CandyRegions;
import game.candy.actor.BoardPiece;
import game.candy.actor.CandyActor;

public class TeleportPad extends CandyActor {
    private float timer = 30;

    public TeleportPad() {
        setScoreStep(1);
        setRegionScaled(CandyRegions.labelLevels, 0.75f);
        setOffset(0f, 0.45f);
        this.enabled = false;

        this.reparented = true;
        this.falling = true;
        this.swapping = true;
        this.active = false;
        this.clipsToLevel = true;
    }

    @Override
    public void act() {
        super.act();
        timer -= DesignMetrics.scale;
        if(timer <= 0){
            setRegion(getRegion() == CandyRegions.labelLevels
                    ? CandyRegions.labelOptions
                    : CandyRegions.labelLevels
            );
            timer = 30;
        }
    }

    @Override
    protected void onPlaced(BoardPiece cell) {
        setRotationFor(cell.getDirection(), 0, 0.45f);
    }


    @Override
    protected void onDirection(int direction) {
        setRotationFor(direction, 0, 0.45f);
    }
}
