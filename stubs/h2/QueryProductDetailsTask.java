/* Stand-in for the Play Billing client (service not available here): the product details query. */
package h2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.f_2;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryProductDetailsTask implements Callable<Object> {
    private final BillingClientImpl client;
    private final QueryProductDetailsParams params;
    private final ProductDetailsResponseListener listener;

    public QueryProductDetailsTask(BillingClientImpl client, QueryProductDetailsParams params,
            ProductDetailsResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        // No store catalogue here: the query succeeds but finds no products.
        zzb.zzi("BillingClient", "No store catalogue; no details for " + params.a.size() + " product(s).");
        List<ProductDetails> none = new ArrayList<>();
        if (!Thread.currentThread().isInterrupted()) {
            // The real client asks the bound store service for the requested products; this stub
            // makes no service call before posting the empty list.
            client.j().post(() -> listener.onProductDetailsResponse(f_2.a, none));
        }
        return null;
    }
}
