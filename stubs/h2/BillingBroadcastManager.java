/* Stand-in for the Play Billing client (service not available here): owns the purchases-updated receiver. */
package h2;

import android.content.Context;

import com.android.billingclient.api.BillingClientImpl;

public final class BillingBroadcastManager {
    /** A BillingBroadcastReceiver. */
    public final Object receiver;
    /** The application Context the receiver is registered with. */
    public final Object context;
    final BillingClientImpl client;

    public BillingBroadcastManager(Context context, BillingClientImpl client) {
        this.context = context;
        this.client = client;
        this.receiver = new BillingBroadcastReceiver(this);
    }
}
