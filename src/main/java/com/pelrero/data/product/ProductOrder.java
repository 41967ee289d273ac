/*
 * Builds the request body for ProductApi.orderProduct. Gson writes a "Product" array containing
 * one Order that carries the product's "@id" and the requested "Active" state, the same keys
 * Product reads.
 */
package com.pelrero.data.product;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;

@Keep
public class ProductOrder {
    @SerializedName("Product")
    Collection<Order> productOrders = new ArrayList<>();

    public ProductOrder(String productId, boolean activate) {
        this.productOrders.add(new Order(productId, activate));
    }

    /**
     * A non-static inner class, so each Order is tied to the ProductOrder that creates it.
     */
    public final class Order{
        @SerializedName("@id")
        String id;
        @SerializedName("Active")
        boolean active;

        public Order(String id, boolean active) {
            this.id = id;
            this.active = active;
        }
    }
}
