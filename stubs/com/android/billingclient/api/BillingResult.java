/* Stand-in for the Play Billing client (service not available here): the result of a billing call. */
package com.android.billingclient.api;

public final class BillingResult {
    /** Response code, e.g. 0 OK, 3 billing unavailable, -1 service disconnected. */
    public int a;
    /** Debug message, never null. */
    public String b = "";

    public BillingResult() {
    }

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage == null ? "" : debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
