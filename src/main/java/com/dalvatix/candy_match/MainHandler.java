/*
 * Receives messages on the activity's handler thread; message 1 from requestAdShow triggers
 * showRewardedAd, and other codes are ignored.
 */
package com.dalvatix.candy_match;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.what == 1) {
            activity.showRewardedAd();
        }
    }
}
