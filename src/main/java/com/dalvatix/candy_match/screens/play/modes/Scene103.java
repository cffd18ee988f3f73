package com.dalvatix.candy_match.screens.play.modes;

import com.dalvatix.candy_match.screens.play.Scene2;

/** Mode scene 103: plays the current level as Scene2 does. */
public class Scene103 extends Scene2 {
}
