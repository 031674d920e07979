// Stand-in for Google Mobile Ads' RewardItem: the type of a reward passed to onRewarded, which the
// stand-in never sends (the real SDK needs Google Play services, which are not here).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
