// Stand-in for the Google Mobile Ads SDK, not the real library.
package com.google.android.gms.ads;

/**
 * An ad request; it carries nothing.
 *
 * <p>Test switch: while {@link #simulatedLoadError} is non-null, every load started
 * (InterstitialAd.load, AppOpenAd.load) answers onAdFailedToLoad with that error instead of
 * onAdLoaded. The field is read when load() is called. Set it back to null to load again.
 */
public class AdRequest {
    /** When non-null, loads fail with this error. Null (the default) means loads succeed. */
    public static volatile LoadAdError simulatedLoadError = null;

    private AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
