package com.dalvatix.candy_match.tiles;

import com.dalvatix.candy_match.graphics.CandyRegions;
import game.candy.actor.CandyActor;

/**
 * Lollipop standing in a cell in place of a candy: it swaps and falls like a candy but never
 * matches. Each candy collection next to it takes one layer (density 1..3).
 */
public class JewelTile extends CandyActor {

    public JewelTile(int density) {
        setKind(7);
        setScoreStep(20);
        this.pressable = true;
        this.swapping = true;
        putRegion(1, CandyRegions.candyTile0);
        putRegion(2, CandyRegions.candyTile4);
        putRegion(3, CandyRegions.candyTile6);
        setFrame(density);
    }
}
