package com.dalvatix.candy_match.screens.play.modes;

import com.dalvatix.candy_match.screens.play.Scene2;

/** Mode scene 104: plays the current level as Scene2 does. */
public class Scene104 extends Scene2 {
}
