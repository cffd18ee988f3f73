package com.dalvatix.candy_match.screens.play.modes;

import com.dalvatix.candy_match.screens.play.PlayScene;

/** Mode scene 101: plays the current level as PlayScene does. */
public class Scene101 extends PlayScene {
}
