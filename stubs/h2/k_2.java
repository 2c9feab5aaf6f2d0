/* Stand-in for the Play Billing client (service not available here): buy-intent request with extra params. */
package h2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;

import java.util.concurrent.Callable;

public final class k_2 implements Callable<Bundle> {
    private final String productId;
    private final String productType;

    public k_2(BillingClientImpl client, int apiVersion, String productId, String productType,
            BillingFlowParams params, Bundle extraParams) {
        // The request details are not sent anywhere: there is no store.
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return l_2.unavailable(productId, productType);
    }
}
