package com.dalvatix.candy_match.logic.services;

import android.app.Activity;
import android.util.Log;

import app.core.GameUtils;

/**
 * The player's consent to personalized ads, kept in preferences; without a stored answer ads are
 * non-personalized.
 */
public class ConsentListener {
    private final Activity activity;

    public ConsentListener(Activity activity) {
        this.activity = activity;
    }

    public boolean isAllowed() {
        return GameUtils.getPrefs().getBoolean("consent", false);
    }

    /**
     * Stores the current answer, so it is kept from now on.
     */
    public void sync() {
        GameUtils.getPrefs().putBoolean("consent", isAllowed()).flush();
        Log.i("Consent", activity.getPackageName() + " personalized ads: " + isAllowed());
    }
}
