/*
 * Posted by tryShowAdMob to the UI thread; it shows the video through the listener once the ad has
 * loaded and swallows any exception, including one from unset fields.
 */
package com.dalvatix.candy_match;

class RewardedAdChecker implements Runnable {
    final MainActivity activity;

    RewardedAdChecker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.rewardedVideoAd.isLoaded()) {
                activity.rewardedVideoListener.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
