// Stand-in for the Google Mobile Ads SDK, not the real library.
package com.google.android.gms.ads;

/** An error reported by the ads stand-in; the app reads its message. */
public class AdError {
    private final String message;

    /**
     * Code and domain are dropped here; the SDK class keeps them and returns them.
     */
    public AdError(int code, String message, String domain) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
