/*
 * Stand-in for Google Play Billing, a billing service that can't be had here: which products'
 * details to list.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {
    final List<String> productIds = new ArrayList<>();

    private QueryProductDetailsParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Product {
        final String productId;

        private Product(String productId) {
            this.productId = productId;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            /**
             * The type is dropped, and no build here rejects a missing id or type, as Play
             * Billing's builders do.
             */
            public Builder setProductType(String productType) {
                return this;
            }

            public Product build() {
                return new Product(productId);
            }
        }
    }

    public static final class Builder {
        private final QueryProductDetailsParams params = new QueryProductDetailsParams();

        public Builder setProductList(List<Product> products) {
            for (Product product : products) {
                // Calls add up here; Play Billing's setProductList replaces the list.
                params.productIds.add(product.productId);
            }
            return this;
        }

        public QueryProductDetailsParams build() {
            return params;
        }
    }
}
