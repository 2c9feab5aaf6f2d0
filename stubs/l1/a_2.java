/* Stand-in for the Play Billing client (service not available here): billing diagnostics logger. */
package l1;

import android.util.Log;

import m7.Helpers;

public final class a_2 {
    private static final String TAG = "BillingLogger";

    public a_2() {
    }

    /** Logs a failure entry (see m7.d.h0) when logging is enabled. */
    public void d(Object failureEntry) {
        if (Helpers.isEnabled()) {
            Log.w(TAG, "failure: " + failureEntry);
        }
    }

    /** Logs a success entry (see m7.Helpers.billingSuccess) when logging is enabled. */
    public void logSuccess(Object successEntry) {
        if (Helpers.isEnabled()) {
            Log.i(TAG, "success: " + successEntry);
        }
    }
}
