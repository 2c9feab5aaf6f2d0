// Stand-in for the Google Mobile Ads SDK, not the real library.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/** A blank interstitial ad (see FullScreenAd). */
public class InterstitialAd extends FullScreenAd {

    public InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        // Unlike the SDK, no request is sent.
        answerLoad(new InterstitialAd(adUnitId), callback);
    }
}
