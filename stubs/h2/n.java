/* Stand-in for the Play Billing client (service not available here): delivers a purchase-flow result. */
package h2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

public final class n implements Runnable {
    private final BillingClientImpl client;
    private final BillingResult result;

    public n(BillingClientImpl client, BillingResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void run() {
        PurchasesUpdatedListener listener = client.purchasesUpdatedListener;
        if (listener != null) {
            listener.onPurchasesUpdated(result, null);
        }
    }
}
