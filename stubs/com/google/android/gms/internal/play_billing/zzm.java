/* Stand-in for the Play Billing client (service not available here): argument checks. */
package com.google.android.gms.internal.play_billing;

public final class zzm {
    private zzm() {
    }

    /** Throws IllegalArgumentException with message when value is null. */
    public static void zzc(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
