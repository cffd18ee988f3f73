package com.dalvatix.candy_match.logic.game.settings;

import com.dalvatix.candy_match.logic.game.levels.LevelTaskPopup;
import com.dalvatix.candy_match.logic.game.levels.packs.LevelPacks;
import game.effects.EffectManager;
import game.ui.ScreenManager;

/**
 * The chosen level: levelPack (0 classic, 1 fairy) and levelIndex within it; level is the index
 * of the level last started. startColumn and startRow are set by the board.
 */
public class GameSettings {

    private static GameSettings instance;

    public int levelPack = 0;
    public int levelIndex = 0;
    public int level = 0;
    public int startColumn = 0;
    public int startRow = 0;

    public static GameSettings getInstance() {
        if (instance == null) {
            instance = new GameSettings();
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    /** A level button was tapped: chooses that level and shows its task, whose play button starts it. */
    public void markStageShown(int pack, int level) {
        levelPack = pack;
        levelIndex = level;
        EffectManager.getInstance().add(new LevelTaskPopup(LevelPacks.getLevel(pack, level)));
    }

    /** Plays the chosen level on the play screen. */
    public void startGame() {
        level = levelIndex;
        ScreenManager.getInstance().switchScreen(2);
    }
}
