package com.dalvatix.candy_match.tiles;

import com.dalvatix.candy_match.graphics.CandyRegions;
import game.candy.actor.CandyActor;

/**
 * Cracker under a candy: each candy collected in its cell takes one layer. A coloured cracker
 * only breaks with candies of its colour.
 */
public class IceTile extends CandyActor {

    /** Tints for colours 0..5, in RGBA8888. */
    private static final int[] TINTS = { 0xFF6666FF, 0x66FF66FF, 0x6699FFFF, 0xFFFF66FF, 0xCC66FFFF, 0xFFAA44FF };

    public IceTile(int density) {
        setKind(2);
        setScoreStep(10);
        this.selected = true;
        this.active = false;
        putRegion(1, CandyRegions.candyTile2);
        putRegion(2, CandyRegions.candyTile1);
        setFrame(density);
    }

    /** Only candies of this colour break the cracker from now on. */
    public void setColor(int color) {
        this.requiredKind = color;
        setColorHex(TINTS[Math.abs(color) % TINTS.length]);
    }
}
