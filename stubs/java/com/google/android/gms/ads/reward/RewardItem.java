package com.google.android.gms.ads.reward;

/**
 * Stand-in for AdMob's RewardItem: the reward a completed video gives (the game reads none of it).
 */
public interface RewardItem {
}
