package com.dalvatix.candy_match.screens.play.modes;

import com.dalvatix.candy_match.screens.play.PlayScene;

/** Mode scene 106: plays the current level as PlayScene does. */
public class Scene106 extends PlayScene {
}
