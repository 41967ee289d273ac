package com.pelrero.data.subscription;

import android.support.annotation.Keep;

/**
 * PaymentEnum represents the payment types.
 */
@Keep
public enum PaymentEnum {

    /**
     * The payment type is of post pay
     */
    POST,

    /**
     * The payment type is of prepaid
     */
    PRE;

    /**
     * Returns the exact constant name, "POST" or "PRE".
     */
    public String value() {
        return name();
    }

}
