// Stand-in for the Google Mobile Ads SDK, not the real library.
package com.google.android.gms.ads;

/** Receives the result of an ad load: the loaded ad, or the load error. */
public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
