/* Stand-in for the Play Billing client (service not available here): which products to look up. */
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    public final List<Product> a;

    public QueryProductDetailsParams(Builder builder) {
        // Nothing is checked here, unlike the library, which rejects an empty product list.
        this.a = builder.a;
    }

    public static final class Builder {
        public List<Product> a;

        public Builder() {
        }
    }

    public static final class Product {
        /** Product id. */
        public final String a;
        /** Product type. */
        public final String b;

        public Product(Builder builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class Builder {
            /** Product id. */
            public String a;
            /** Product type. */
            public String b;

            public Builder() {
            }
        }
    }
}
