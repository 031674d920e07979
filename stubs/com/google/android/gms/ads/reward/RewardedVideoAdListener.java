// Stand-in for Google Mobile Ads' RewardedVideoAdListener: the callbacks of a rewarded video; the
// stand-in RewardedVideoAd never calls them (the real SDK needs Google Play services, which are
// not here).
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
