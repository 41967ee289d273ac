package com.pelrero.data.product;

import android.support.annotation.Keep;

/**
 * ProductTypeEnum represents the sub types of a service.
 */
@Keep
public enum ProductTypeEnum {
    /**
     * The product is a subscription type
     */
    SERVICE,
    /**
     * The product is a price plan type
     */
    PRICE_PLAN,
    /**
     * The product is a topup type
     */
    TOPUP,
    /**
     * The product is a data plan type
     */
    DATA_PLAN;

    /**
     * Returns the exact constant name, for example "TOPUP".
     */
    public String value() {
        return name();
    }

    /**
     * Matches names exactly, so "topup" or an unknown name throws IllegalArgumentException.
     */
    public static ProductTypeEnum fromValue(String v) {
        return valueOf(v);
    }

}
