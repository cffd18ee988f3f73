/*
 * Loads the existing rewarded video again with a fresh request, so current consent applies; it
 * does nothing if RewardedAdLoader has not run.
 */
package com.dalvatix.candy_match;

class RewardedAdReloader implements Runnable {
    final MainActivity activity;

    RewardedAdReloader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.rewardedVideoAd != null) {
            activity.rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", activity.buildAdRequest());
        }
    }
}
