// Stand-in for the old Google Analytics (Universal Analytics) ecommerce product action of
// play-services-analytics, which no registry serves: the action (detail, checkout, purchase) and its
// transaction values a hit carries.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * Values sit under readable key names; HitBuilder.build merges toMap into the hit, a null string
 * setter is skipped, and a repeated setter overwrites.
 */
public class ProductAction {
    public static final String ACTION_DETAIL = "detail";
    public static final String ACTION_CHECKOUT = "checkout";
    public static final String ACTION_PURCHASE = "purchase";

    private final Map<String, String> values = new HashMap<>();

    public ProductAction(String action) {
        values.put("productAction", action);
    }

    private ProductAction put(String key, String value) {
        if (value != null) values.put(key, value);
        return this;
    }

    public ProductAction setProductActionList(String list) {
        return put("productActionList", list);
    }

    public ProductAction setTransactionId(String id) {
        return put("transactionId", id);
    }

    public ProductAction setTransactionRevenue(double revenue) {
        return put("transactionRevenue", String.valueOf(revenue));
    }

    public ProductAction setCheckoutStep(int step) {
        return put("checkoutStep", String.valueOf(step));
    }

    public ProductAction setTransactionCouponCode(String code) {
        return put("transactionCouponCode", code);
    }

    public Map<String, String> toMap() {
        return new HashMap<>(values);
    }

    @Override
    public String toString() {
        return "ProductAction" + values;
    }
}
