package com.dalvatix.candy_match.screens.play.modes;

import com.dalvatix.candy_match.screens.play.Scene2;

/** Mode scene 101: plays the current level as Scene2 does. */
public class Scene101 extends Scene2 {
}
