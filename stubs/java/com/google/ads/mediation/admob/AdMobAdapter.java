package com.google.ads.mediation.admob;

/**
 * Stand-in for AdMob's adapter class; the game only names it as the key of its network extras.
 */
public class AdMobAdapter {
}
