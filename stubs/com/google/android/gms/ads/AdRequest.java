// Stand-in for Google Mobile Ads' AdRequest: an empty request object, since no ad is ever
// fetched (the real SDK needs Google Play services, which are not here).
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
