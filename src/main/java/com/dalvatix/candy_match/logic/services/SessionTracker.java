/*
 * Measures time from its own construction and builds a fresh progress map from PlayerData on each
 * call, which DefaultService saves to the game server while signed in.
 */
package com.dalvatix.candy_match.logic.services;

import android.util.Log;

import com.dalvatix.candy_match.logic.game.levels.packs.LevelPacks;
import com.dalvatix.candy_match.progress.PlayerData;

import java.util.HashMap;

/**
 * Logs game events with the session time, and gives the player's progress as a map
 * (gold, bonus_1..5, new_levels/pack_N/level_N, levels) for the game server.
 */
public class SessionTracker {
    private final long start = System.currentTimeMillis();

    public void logEvent(String event) {
        // Elapsed time is shown in whole seconds, so 2500 ms logs as "2s".
        Log.i("Session", (System.currentTimeMillis() - start) / 1000 + "s " + event);
    }

    public HashMap<String, Object> getCurrentProgress() {
        PlayerData data = PlayerData.getInstance();
        HashMap<String, Object> progress = new HashMap<>();
        progress.put("gold", data.getGold());
        for (int i = 1; i < 6; ++i)
            progress.put("bonus_" + i, data.getItem(i));
        HashMap<String, Object> levels = new HashMap<>();
        // Only packs 0 and 1 are included, and each gets a map of level_N to stars under pack_N.
        for (int pack = 0; pack < 2; ++pack) {
            HashMap<String, Object> packData = new HashMap<>();
            // levelCount ignores the pack, so both packs list the same number of levels.
            for (int level = 0; level < LevelPacks.levelCount(pack); ++level)
                packData.put("level_" + level, data.getStars(pack, level));
            levels.put("pack_" + pack, packData);
        }
        progress.put("new_levels", levels);
        // Classic-pack stars are joined with no separator, so stars 3, 0 and 2 give "302".
        StringBuilder classic = new StringBuilder();
        for (int level = 0; level < LevelPacks.levelCount(0); ++level)
            classic.append(data.getStars(0, level));
        progress.put("levels", classic.toString());
        return progress;
    }
}
