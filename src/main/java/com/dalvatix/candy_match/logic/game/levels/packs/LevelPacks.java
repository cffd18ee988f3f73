package com.dalvatix.candy_match.logic.game.levels.packs;

import app.level.definition.LevelDefinition;
import com.dalvatix.candy_match.logic.data.levels.packs.LevelPackRegistry;

/**
 * Levels of each pack. Only one level file ships, so every pack (0 classic, 1 fairy) plays its
 * levels.
 */
public class LevelPacks {

    public static int levelCount(int pack) {
        return LevelPackRegistry.getLevels().size();
    }

    public static int getLevelCount(int pack) {
        return levelCount(pack);
    }

    /** Level index of the pack, parsed. */
    public static LevelDefinition getLevel(int pack, int index) {
        return new LevelDefinition(LevelPackRegistry.getLevels().get(index));
    }
}
