/*
 * Initializes the mobile ads library on the UI thread, where MainActivity.initAds posts it, then
 * runs the activity's post-init hook, starts loading the rewarded video and initializes Unity Ads.
 */
package com.dalvatix.candy_match;

import com.google.android.gms.ads.MobileAds;

class AdsInitTask implements Runnable {
    final MainActivity activity;
    final MainActivity context;

    AdsInitTask(MainActivity activity, MainActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");
        activity.onMobileAdsInitialized();
        activity.initRewardedAd();
        activity.initUnityAds();
    }
}
