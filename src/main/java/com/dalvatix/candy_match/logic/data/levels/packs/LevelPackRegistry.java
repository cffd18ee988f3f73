package com.dalvatix.candy_match.logic.data.levels.packs;

import java.util.ArrayList;

/**
 * The level texts LevelLoader read, one per level, in file order.
 */
public class LevelPackRegistry {

    private static ArrayList<String> levels = new ArrayList<String>();

    public static void setLevels(ArrayList<String> texts) {
        levels = texts;
    }

    public static ArrayList<String> getLevels() {
        return levels;
    }
}
