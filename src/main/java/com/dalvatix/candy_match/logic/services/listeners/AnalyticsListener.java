package com.dalvatix.candy_match.logic.services.listeners;

import android.app.Activity;
import android.util.Log;

/**
 * Analytics events, written to the app log under the app's package name.
 */
public class AnalyticsListener {
    private static String app = "Analytics";

    public static void init(Activity activity) {
        app = activity.getPackageName();
    }

    public void log(String event) {
        Log.i(app, event);
    }
}
