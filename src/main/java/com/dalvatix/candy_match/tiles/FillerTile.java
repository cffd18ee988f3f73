package com.dalvatix.candy_match.tiles;

import com.dalvatix.candy_match.graphics.CandyRegions;
import game.candy.actor.CandyActor;

/**
 * Marks an area cell to fill: shown faded until a candy is collected in the cell, then solid.
 * A filled cell stays on the board.
 */
public class FillerTile extends CandyActor {

    public FillerTile() {
        setKind(12);
        setScoreStep(5);
        this.selected = true;
        this.active = false;
        putRegion(1, CandyRegions.candyTile12);
        setFrame(1);
        setAlpha(0.5f);
    }

    /** No fade: the filled cell keeps showing, solid. */
    @Override
    protected void updateFalling() {
        setAlpha(1.0f);
    }
}
