package com.dalvatix.candy_match.game.core;

import com.badlogic.gdx.Gdx;

/**
 * Short vibrations of the device.
 */
public class Haptics {

    public static void vibrate(int milliseconds) {
        Gdx.input.vibrate(milliseconds);
    }
}
