package com.dalvatix.candy_match.tiles;

import com.dalvatix.candy_match.graphics.CandyRegions;
import game.candy.actor.CandyActor;

/**
 * Chain over a candy: the candy in its cell cannot be swapped or fall while the chain holds. A
 * candy collected in the cell breaks it.
 */
public class ChainPiece extends CandyActor {

    public ChainPiece() {
        setKind(3);
        setScoreStep(30);
        this.selected = true;
        this.locked = true;
        this.active = false;
        putRegion(1, CandyRegions.candyTile3);
        setFrame(1);
    }
}
