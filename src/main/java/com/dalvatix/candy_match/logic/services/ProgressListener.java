package com.dalvatix.candy_match.logic.services;

import java.util.HashMap;

/**
 * Hears changes of the player's progress (PlayerData) and messages meant for the player.
 */
public interface ProgressListener {
    void onProgressChanged();

    void onStarsChanged(int pack, int level, int count);

    /** The progress map as applyServerData reads it. */
    void setProgress(HashMap<String, Object> progress);

    void onMessage(String text);
}
