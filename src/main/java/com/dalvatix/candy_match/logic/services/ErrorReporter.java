/*
 * Installs itself as the process-wide default handler when constructed, logs each uncaught error
 * with the thread name, then passes it on.
 */
package com.dalvatix.candy_match.logic.services;

import android.app.Activity;
import android.util.Log;

/**
 * Writes uncaught errors to the app log before the default handler runs.
 */
public class ErrorReporter implements Thread.UncaughtExceptionHandler {
    /**
     * This is read during field setup, before the constructor installs this handler, so it holds
     * the earlier handler and not this one.
     */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
    private final String tag;

    public ErrorReporter(Activity activity) {
        tag = activity.getLocalClassName();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Log.e(tag, "Uncaught error in " + thread.getName(), error);
        if (previous != null)
            previous.uncaughtException(thread, error);
    }
}
