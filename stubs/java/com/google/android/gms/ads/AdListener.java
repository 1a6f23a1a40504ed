/* Stand-in for Google Mobile Ads: only the members the app calls; every load reports that no ad was filled. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
