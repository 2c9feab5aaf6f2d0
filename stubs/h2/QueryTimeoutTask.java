/* Stand-in for the Play Billing client (service not available here): reports a timed-out query. */
package h2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.f_2;

import java.util.ArrayList;

public final class QueryTimeoutTask implements Runnable {
    private final ProductDetailsResponseListener listener;

    /** kind says which query timed out (0 = product details); only that one exists here. */
    public QueryTimeoutTask(int kind, BillingClientImpl client, ProductDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onProductDetailsResponse(f_2.i, new ArrayList<ProductDetails>());
    }
}
