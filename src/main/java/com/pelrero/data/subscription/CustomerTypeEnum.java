package com.pelrero.data.subscription;

import android.support.annotation.Keep;

/**
 * CustomerTypeEnum represents the customer types.
 */
@Keep
public enum CustomerTypeEnum {
    /**
     * Business customer
     */
    BUSINESS,

    /**
     * Private customer
     */
    PRIVATE,

    UNKNOWN;


    public String value() {
        return name();
    }

    /**
     * Instance method, so it needs a constant to be called on. Unknown names throw
     * IllegalArgumentException.
     */
    public CustomerTypeEnum fromValue(String v) {
        return valueOf(v);
    }

}
