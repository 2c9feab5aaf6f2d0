/* Stand-in for the Play Billing client (service not available here): receives purchase-flow results. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases is null when there are none; this stand-in never has any. */
    void onPurchasesUpdated(BillingResult billingResult, List<Object> purchases);
}
