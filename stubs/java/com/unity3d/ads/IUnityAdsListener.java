package com.unity3d.ads;

/**
 * Stand-in for Unity Ads 3's IUnityAdsListener (Unity Ads is not served here).
 */
public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
