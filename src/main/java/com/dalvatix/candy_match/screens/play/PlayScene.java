/*
 * Builds the play screen in its constructor: the background first, then the board for the level
 * selected in GameSettings, then the HUD, and finally the game music. The HUD is created from this
 * board's progress and counters fields after build has run.
 */
package com.dalvatix.candy_match.screens.play;

import app.scene.SceneActor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalvatix.candy_match.assets.SoundManager;
import com.dalvatix.candy_match.gameplay.LevelHud;
import com.dalvatix.candy_match.graphics.TextureAtlases;
import com.dalvatix.candy_match.logic.game.levels.packs.LevelPacks;
import com.dalvatix.candy_match.logic.game.settings.GameSettings;
import game.board.Board;

/**
 * The play screen: the chosen level's board over the game background, with the HUD on top.
 */
public class PlayScene extends Board {

    public PlayScene() {
        SceneActor background = new SceneActor(new TextureRegion(TextureAtlases.gameBackground));
        addChild(background);
        background.setToDesignSize();

        GameSettings settings = GameSettings.getInstance();
        // The pack and level index are read once, here, from the shared GameSettings, so whichever
        // screen opens this scene must set them before constructing it.
        build(LevelPacks.getLevel(settings.levelPack, settings.levelIndex));

        // The HUD is both added as a child for drawing and registered with setHud; it gets this
        // board along with the progress and counters it holds after build.
        LevelHud hud = new LevelHud(this, progress, counters);
        addChild(hud);
        setHud(hud);

        SoundManager.playMusic(SoundManager.gameMusic);
    }
}
