/* Stand-in for the Play Billing client (service not available here): receives purchases-updated broadcasts. */
package h2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.f_2;
import com.google.android.gms.internal.play_billing.zzb;

/**
 * Reacts to purchases-updated broadcasts. Unlike the real Play Billing client, this stub never
 * hands the app any purchases.
 */
public final class BillingBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "BillingBroadcastManager";

    public boolean registered;
    public final BillingBroadcastManager manager;

    public BillingBroadcastReceiver(BillingBroadcastManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.android.vending.billing.PURCHASES_UPDATED".equals(intent.getAction())) {
            zzb.zzi(TAG, "Ignoring broadcast " + intent.getAction());
            return;
        }
        PurchasesUpdatedListener listener = manager.client.purchasesUpdatedListener;
        if (listener == null) {
            zzb.zzj(TAG, "No PurchasesUpdatedListener to deliver to.");
            return;
        }
        int code = zzb.zzb(intent.getExtras(), TAG);
        BillingResult result;
        if (code == 0) {
            // This stand-in reads no purchases, so it never reports a purchase as done.
            zzb.zzj(TAG, "Purchases in the broadcast cannot be read; reporting an error.");
            result = f_2.f;
        } else {
            result = new BillingResult(code, zzb.zzf(intent.getExtras(), TAG));
        }
        // The real client passes the purchases read from the broadcast; this stub always passes
        // null, even when the code is not 0.
        listener.onPurchasesUpdated(result, null);
    }
}
