/* Stand-in for the Play Billing client (service not available here): the fixed results it reports. */
package com.android.billingclient.api;

public final class f_2 {
    private f_2() {
    }

    // 0 OK
    public static final BillingResult a = new BillingResult(0, "");
    public static final BillingResult g = new BillingResult(0, "");
    // 3 BILLING_UNAVAILABLE
    public static final BillingResult b = new BillingResult(3, "Billing service unavailable on device.");
    // 5 DEVELOPER_ERROR
    public static final BillingResult c = new BillingResult(5, "Client is already in the process of connecting to billing service.");
    // 6 ERROR
    public static final BillingResult f = new BillingResult(6, "An internal error occurred.");
    // -1 SERVICE_DISCONNECTED
    public static final BillingResult h = new BillingResult(-1, "Service connection is disconnected.");
    // -3 SERVICE_TIMEOUT
    public static final BillingResult i = new BillingResult(-3, "Timeout communicating with service.");
    // -2 FEATURE_NOT_SUPPORTED, one per missing feature
    public static final BillingResult e = new BillingResult(-2, "Client doesn't support extra params for buy intent.");
    public static final BillingResult j = new BillingResult(-2, "Client doesn't support subscriptions.");
    public static final BillingResult k = new BillingResult(-2, "Client doesn't support multi-item purchases.");
    public static final BillingResult l = new BillingResult(-2, "Client doesn't support offer id token lists.");
    public static final BillingResult m = new BillingResult(-2, "Client doesn't support ProductDetails.");
}
