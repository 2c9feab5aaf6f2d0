// Stand-in for the Google Mobile Ads SDK, not the real library.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * What the stand-in's full screen ads share: a blank ad that puts nothing on screen; show() only
 * reports its callbacks.
 */
public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Answers on the main looper with onAdLoaded(ad), or with onAdFailedToLoad when
     * AdRequest.simulatedLoadError is set at the time of this call.
     */
    protected static <T> void answerLoad(T ad, AdLoadCallback<T> callback) {
        final LoadAdError error = AdRequest.simulatedLoadError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    /**
     * Posts to the main looper: onAdShowedFullScreenContent and onAdImpression to the callback
     * set now, then onAdDismissedFullScreenContent to the same callback, or, if none was set
     * now, to the callback set when the posted task runs.
     */
    public void show(Activity activity) {
        final FullScreenContentCallback atShow = fullScreenContentCallback;
        // Dismissal follows at once here. The real SDK reports it only when the user closes the
        // ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (atShow != null) {
                atShow.onAdShowedFullScreenContent();
                atShow.onAdImpression();
            }
            FullScreenContentCallback atDismiss = atShow != null ? atShow : fullScreenContentCallback;
            if (atDismiss != null) {
                atDismiss.onAdDismissedFullScreenContent();
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
