/* Stand-in for the Play Billing client (service not available here): what a purchase flow asks for. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    /** True when the first product carries a package name. */
    public boolean a;
    /** Obfuscated account id. */
    public String b;
    /** Obfuscated profile id. */
    public String c;
    public SubscriptionUpdateParams d;
    /** Products to buy. */
    public List<ProductDetailsParams> e;
    /** Legacy SKU details (always empty). */
    public ArrayList<SkuDetails> f;
    /** Offer personalized by the developer. */
    public boolean g;

    public BillingFlowParams() {
    }

    public static final class ProductDetailsParams {
        public final ProductDetails a;
        /** Offer token. */
        public final String b;

        public ProductDetailsParams(Builder builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class Builder {
            public ProductDetails a;
            public String b;

            public Builder() {
            }
        }
    }

    public static final class SubscriptionUpdateParams {
        /** Old purchase token. */
        public String a;
        /** Original external transaction id. */
        public String b;
        /** Replacement mode. */
        public int c;
        /** Proration mode. */
        public int d;

        public SubscriptionUpdateParams() {
        }
    }
}
