/* Stand-in for the Play Billing client (service not available here): a product read from its JSON. */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetails {
    /** The parsed JSON. */
    public final JSONObject b;
    /** Product id. */
    public final String c;
    /** Product type, "inapp" or "subs". */
    public final String d;
    /** skuDetailsToken, "" when absent. */
    public final String f;
    /** serializedDocid, "" when absent. */
    public final String g;
    private final OfferDetails offer;

    /** Reads productId, type, skuDetailsToken, serializedDocid and oneTimePurchaseOfferDetails.offerIdToken. */
    public ProductDetails(String json) throws JSONException {
        // The library class also reads name, title, description and subscription offers; this stub
        // keeps none of them.
        b = new JSONObject(json);
        c = b.optString("productId");
        d = b.optString("type");
        if (c.isEmpty()) {
            throw new IllegalArgumentException("Product id cannot be empty.");
        }
        if (d.isEmpty()) {
            throw new IllegalArgumentException("Product type cannot be empty.");
        }
        f = b.optString("skuDetailsToken");
        g = b.optString("serializedDocid");
        JSONObject offerJson = b.optJSONObject("oneTimePurchaseOfferDetails");
        String token = offerJson == null ? "" : offerJson.optString("offerIdToken");
        offer = token.isEmpty() ? null : new OfferDetails(token);
    }

    /** The one-time purchase offer, or null when the JSON has none. */
    public OfferDetails a() {
        return offer;
    }

    public static final class OfferDetails {
        /** Offer token. */
        public final String a;

        OfferDetails(String offerToken) {
            this.a = offerToken;
        }
    }

    @Override
    public String toString() {
        return "ProductDetails{" + b + "}";
    }
}
