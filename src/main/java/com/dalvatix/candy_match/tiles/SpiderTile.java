package com.dalvatix.candy_match.tiles;

import app.level.state.LevelState;
import com.dalvatix.candy_match.graphics.CandyRegions;
import game.candy.actor.CandyActor;

/**
 * Octopus over the candies: it runs to a neighbouring cell every turn and is caught by candies
 * collected in its cell (density 1 or 2 catches).
 */
public class SpiderTile extends CandyActor {

    public SpiderTile(int density) {
        setKind(8);
        setScoreStep(40);
        this.selected = true;
        this.sizeFactor = 0.8f;
        putRegion(1, CandyRegions.iconSound);
        putRegion(2, CandyRegions.iconMusic);
        setFrame(density);
    }

    /** Runs one cell down, up, left or right (from a random start), staying on the board. */
    @Override
    public void onUpdate() {
        if (this.finished2) {
            return;
        }

        int start = (int) (Math.random() * 4);
        for (int i = 0; i < 4; i++) {
            int dir = (start + i) % 4;
            int c = this.column + (dir == 2 ? -1 : dir == 3 ? 1 : 0);
            int r = this.row + (dir == 0 ? 1 : dir == 1 ? -1 : 0);
            if (c >= 0 && r >= 0 && c < LevelState.getInstance().columns && r < LevelState.getInstance().rows) {
                setCell(c, r);
                setTargetCell(c, r);
                return;
            }
        }
    }
}
