// Stand-in for Google Mobile Ads' AdListener: the callbacks an interstitial would send; the
// stand-in InterstitialAd never calls them (the real SDK needs Google Play services, which are
// not here).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
