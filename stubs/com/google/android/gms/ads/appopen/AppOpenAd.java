// Stand-in for the Google Mobile Ads SDK, not the real library.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * A blank app open ad. Nothing is put on screen: show() only reports its callbacks.
 */
public class AppOpenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    public AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Receives the result of AppOpenAd.load. */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    /**
     * Answers on the main looper with onAdLoaded(a blank ad), or with onAdFailedToLoad when
     * AdRequest.simulatedLoadError is set at the time of this call.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
            AppOpenAdLoadCallback callback) {
        final LoadAdError error = AdRequest.simulatedLoadError;
        final AppOpenAd ad = new AppOpenAd(adUnitId);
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

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }
}
