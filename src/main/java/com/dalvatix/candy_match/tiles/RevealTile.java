package com.dalvatix.candy_match.tiles;

import com.dalvatix.candy_match.graphics.CandyRegions;
import game.candy.actor.CandyActor;

import java.util.List;

/**
 * Caramel star hidden under a cookie: it stays invisible until no unbroken cookie is left in its
 * cell, and is found then.
 */
public class RevealTile extends CandyActor {

    public RevealTile() {
        setKind(9);
        setScoreStep(8);
        this.active = false;
        setRegionScaled(CandyRegions.iconHome, 0.8f);
        setAlpha(0.0f);
    }

    /** Finds every star whose cell holds no unbroken cookie. */
    public static void revealFree(List<? extends CandyActor> tiles) {
        for (CandyActor star : tiles) {
            if (star instanceof RevealTile && !star.isFinished2() && !isCovered(star, tiles)) {
                star.setAlpha(1.0f);
                ((RevealTile) star).shaking = true;
                star.finish();
            }
        }
    }

    private static boolean isCovered(CandyActor star, List<? extends CandyActor> tiles) {
        for (CandyActor tile : tiles) {
            if (tile instanceof BlockTile && !tile.isFinished2() && tile.getColumn() == star.getColumn()
                    && tile.getRow() == star.getRow()) {
                return true;
            }
        }
        return false;
    }
}
