// Stand-in for the Google Mobile Ads SDK, not the real library.
package com.google.android.gms.ads;

/** Receives the events of a full-screen ad being shown. All methods do nothing by default. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
