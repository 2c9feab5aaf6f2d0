package s3;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import common.Utils;

/** Error and result listeners; the role picks which: 19 product details, 20 a Volley error. */
public final class Callbacks implements Response.ErrorListener, ProductDetailsResponseListener {
    public final int role;

    public Callbacks(int role) {
        this.role = role;
    }

    /** Keeps the no-ads product when the query found it; otherwise purchases stay unavailable. */
    public static void onProductDetails(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // A product is stored only when a is 0 and the list is non-empty; only the first entry is
        // kept.
        if (billingResult.a == 0 && productDetailsList != null && !productDetailsList.isEmpty()) {
            Utils.productDetails = productDetailsList.get(0);
        } else {
            Log.d("BILLING", "no product details: " + billingResult.a + " " + billingResult.b);
        }
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // A listener made with any role other than 19 drops the product details.
        if (role == 19) onProductDetails(billingResult, productDetailsList);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // A failed fetch keeps the app list that was there.
        if (role == 20) Log.d("APP_SHELF", "app list not loaded: " + error);
    }
}
