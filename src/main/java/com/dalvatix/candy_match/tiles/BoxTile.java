package com.dalvatix.candy_match.tiles;

import com.dalvatix.candy_match.graphics.CandyRegions;
import game.candy.actor.CandyActor;

/**
 * Box filling its cell; each candy collection next to it takes one layer (density 1..4). Once
 * open, the cell takes candies again.
 */
public class BoxTile extends CandyActor {

    public BoxTile(int density) {
        setKind(10);
        setScoreStep(30);
        this.pressable = true;
        this.enabled = false;
        this.active = false;
        putRegion(1, CandyRegions.gridCellMedium);
        putRegion(2, CandyRegions.gridCellLarge);
        putRegion(3, CandyRegions.buttonNormal);
        putRegion(4, CandyRegions.buttonPressed);
        setFrame(density);
    }
}
