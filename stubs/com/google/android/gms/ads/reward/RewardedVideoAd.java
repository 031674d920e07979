// Stand-in for Google Mobile Ads' RewardedVideoAd: it never has an ad loaded, show() does nothing
// and its listener is never called, so no reward is ever granted (the real SDK needs Google Play
// services, which are not here).
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    /** Made by MobileAds.getRewardedVideoAdInstance. */
    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** There is no ad service to ask, so nothing gets loaded. */
    public void loadAd(String adUnitId, AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** With no ad loaded there is nothing to show. */
    public void show() {
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
        listener = null;
    }
}
