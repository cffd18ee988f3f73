package com.dalvatix.candy_match.tiles;

import com.dalvatix.candy_match.graphics.CandyRegions;
import game.candy.actor.CandyActor;

/**
 * Cookie filling its cell; each candy collection next to it takes one layer (density 1..5).
 */
public class BlockTile extends CandyActor {

    public BlockTile(int density) {
        setKind(5);
        setScoreStep(30);
        this.pressable = true;
        this.enabled = false;
        this.active = false;
        putRegion(1, CandyRegions.candyTile11);
        putRegion(2, CandyRegions.candyTile10);
        putRegion(3, CandyRegions.candyTile9);
        putRegion(4, CandyRegions.candyTile8);
        putRegion(5, CandyRegions.candyTile7);
        setFrame(density);
    }
}
