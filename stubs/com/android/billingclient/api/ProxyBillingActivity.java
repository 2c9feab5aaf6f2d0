/* Stand-in for the Play Billing client (service not available here): would host the store purchase screen. */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzb;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No store to show a purchase screen: close at once, cancelled.
        zzb.zzj("ProxyBillingActivity", "No store purchase screen available.");
        setResult(RESULT_CANCELED);
        finish();
    }
}
