package com.dalvatix.candy_match.logic.services.listeners;

import android.content.Context;

import com.dalvatix.candy_match.assets.LocalizedStrings;
import com.dalvatix.candy_match.logic.services.Analytics;
import com.dalvatix.candy_match.ui.widgets.messages.ToastMessage;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import game.effects.EffectManager;

/**
 * Hears the AdMob rewarded video: a reward grants the one asked for, a close without it shows a
 * toast; every close loads the next ad.
 */
public class RewardedVideoListener implements RewardedVideoAdListener {
    private final RewardedVideoAd ad;
    private boolean rewarded;

    /** The context is the activity that hosts the ad. */
    public RewardedVideoListener(Context context, RewardedVideoAd ad) {
        this.ad = ad;
    }

    public boolean isRewardReady() {
        return ad.isLoaded();
    }

    public void show() {
        if (ad.isLoaded())
            ad.show();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
        rewarded = false;
    }

    @Override
    public void onRewarded(RewardItem reward) {
        rewarded = true;
        Analytics.rewards().grantReward();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (!rewarded)
            EffectManager.getInstance().add(new ToastMessage(LocalizedStrings.didNotWatchVideoMessage[LocalizedStrings.language]));
        Analytics.rewards().load();
    }
}
