/*
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: the reward of a watched
 * rewarded ad.
 */
package com.google.android.gms.ads.rewarded;

/**
 * Empty here; the SDK's reward gives getAmount and getType.
 */
public final class RewardItem {
}
