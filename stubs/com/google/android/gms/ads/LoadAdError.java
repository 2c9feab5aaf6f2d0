// Stand-in for the Google Mobile Ads SDK, not the real library.
package com.google.android.gms.ads;

/** The error a failed ad load reports through AdLoadCallback.onAdFailedToLoad. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
