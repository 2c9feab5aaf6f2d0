/* Stand-in for the Play Billing client (service not available here): app-side connection callbacks. */
package h2;

import com.android.billingclient.api.BillingResult;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
