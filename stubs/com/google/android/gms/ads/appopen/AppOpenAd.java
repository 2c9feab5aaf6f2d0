// Stand-in for the Google Mobile Ads SDK, not the real library.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/** A blank app open ad (see FullScreenAd). */
public class AppOpenAd extends FullScreenAd {

    public AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    /** Receives the result of AppOpenAd.load. */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            AppOpenAdLoadCallback callback) {
        // Unlike the SDK, no request is sent.
        answerLoad(new AppOpenAd(adUnitId), callback);
    }
}
