package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in for Unity Ads 3: ready once initialized; a shown ad finishes COMPLETED, or SKIPPED when
 * the viewer skips (System property ads.skip=true).
 */
public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static final String PLACEMENT = "rewardedVideo";
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        listener.onUnityAdsReady(PLACEMENT);
    }

    public static boolean isReady() {
        return listener != null;
    }

    public static void show(Activity activity) {
        if (listener == null)
            return;
        listener.onUnityAdsStart(PLACEMENT);
        listener.onUnityAdsFinish(PLACEMENT, Boolean.getBoolean("ads.skip") ? FinishState.SKIPPED : FinishState.COMPLETED);
    }
}
