/* Stand-in for the Play Billing client (service not available here): billing failure log entries. */
package m7;

import com.android.billingclient.api.BillingResult;

public final class d {
    private d() {
    }

    /** Failure entry for l1.a_2.d: why it failed, which operation, and the result reported. */
    public static Object h0(int reason, int operation, BillingResult result) {
        return "reason=" + reason + " operation=" + operation + " result={" + result + "}";
    }
}
