// Stand-in for Google Mobile Ads' MobileAds: hands out a rewarded video ad object that never has
// an ad (the real SDK needs Google Play services, which are not here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    private MobileAds() {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }
}
