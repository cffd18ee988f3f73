package com.dalvatix.candy_match.screens.play.modes;

import com.dalvatix.candy_match.screens.play.PlayScene;

/** Mode scene 105: plays the current level as PlayScene does. */
public class Scene105 extends PlayScene {
}
