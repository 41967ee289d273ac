// Stand-in for the old Google Analytics (Universal Analytics) ecommerce product of play-services-analytics,
// which no registry serves: the product values a hit carries.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Product {
    private final Map<String, String> values = new HashMap<>();

    private Product put(String key, String value) {
        if (value != null) values.put(key, value);
        return this;
    }

    public Product setId(String id) {
        return put("id", id);
    }

    public Product setName(String name) {
        return put("name", name);
    }

    public Product setCategory(String category) {
        return put("category", category);
    }

    public Product setPrice(double price) {
        return put("price", String.valueOf(price));
    }

    public Product setQuantity(int quantity) {
        return put("quantity", String.valueOf(quantity));
    }

    public Map<String, String> toMap() {
        return new HashMap<>(values);
    }

    @Override
    public String toString() {
        return "Product" + values;
    }
}
