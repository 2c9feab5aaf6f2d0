/* Stand-in for the Play Billing client (service not available here): plain buy-intent request. */
package h2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.f_2;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Callable;

public final class l_2 implements Callable<Bundle> {
    private final String productId;
    private final String productType;

    public l_2(BillingClientImpl client, String productId, String productType, int unused) {
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return unavailable(productId, productType);
    }

    /** The only answer this stand-in gives: billing unavailable, and never a BUY_INTENT. */
    static Bundle unavailable(String productId, String productType) {
        zzb.zzj("BillingClient", "No store to buy " + productType + " " + productId + " from.");
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", f_2.b.a);
        bundle.putString("DEBUG_MESSAGE", f_2.b.b);
        return bundle;
    }
}
