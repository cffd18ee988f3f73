package com.dalvatix.candy_match.screens.play.modes;

import com.dalvatix.candy_match.screens.play.Scene2;

/** Mode scene 111: plays the current level as Scene2 does. */
public class Scene111 extends Scene2 {
}
