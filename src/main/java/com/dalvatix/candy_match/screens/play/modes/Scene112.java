package com.dalvatix.candy_match.screens.play.modes;

import com.dalvatix.candy_match.screens.play.Scene2;

/** Mode scene 112: plays the current level as Scene2 does. */
public class Scene112 extends Scene2 {
}
