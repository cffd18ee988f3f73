package com.dalvatix.candy_match.tiles;

import app.level.state.LevelState;
import com.dalvatix.candy_match.graphics.CandyRegions;
import game.candy.actor.CandyActor;

/**
 * Chocolate bear standing in a cell in place of a candy: it swaps and falls like a candy but never
 * matches, and is collected once it stands in the bottom row.
 */
public class FallingGemTile extends CandyActor {

    public FallingGemTile() {
        setKind(4);
        setScoreStep(20);
        this.swapping = true;
        setRegionScaled(CandyRegions.candyTile5, 0.9f);
    }

    @Override
    public void act() {
        super.act();

        if (!this.finished2 && isAtTarget() && this.row >= LevelState.getInstance().rows - 1) {
            // Grows before it fades, so the collection shows.
            this.shaking = true;
            finish();
        }
    }
}
