/*
 * Runs on the UI thread from showAdMobOnUi and shows the video only if it exists and has loaded at
 * the moment the runnable executes.
 */
package com.dalvatix.candy_match;

class RewardedAdShower implements Runnable {
    final MainActivity activity;

    RewardedAdShower(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.rewardedVideoAd != null && activity.rewardedVideoAd.isLoaded()) {
            System.out.println("Show admob rewarded video");
            activity.rewardedVideoAd.show();
        }
    }
}
