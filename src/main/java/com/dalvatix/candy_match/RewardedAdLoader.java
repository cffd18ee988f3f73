/*
 * Creates the rewarded video instance on the UI thread, attaches a RewardedVideoListener and
 * starts the first load with a request from buildAdRequest, so it reflects consent at that moment.
 */
package com.dalvatix.candy_match;

import com.dalvatix.candy_match.logic.services.listeners.RewardedVideoListener;
import com.google.android.gms.ads.MobileAds;

class RewardedAdLoader implements Runnable {
    final MainActivity activity;
    final MainActivity context;

    RewardedAdLoader(MainActivity activity, MainActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // Both activity fields are set only here; before this runs they are null, which the
            // other paths check.
            activity.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
            activity.rewardedVideoListener = new RewardedVideoListener(context, activity.rewardedVideoAd);
            activity.rewardedVideoAd.setRewardedVideoAdListener(activity.rewardedVideoListener);
            activity.rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", activity.buildAdRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
