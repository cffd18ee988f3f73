package com.dalvatix.candy_match.screens.play.modes;

import com.dalvatix.candy_match.screens.play.Scene2;

/** Mode scene 102: plays the current level as Scene2 does. */
public class Scene102 extends Scene2 {
}
