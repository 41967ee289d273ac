/*
 * Balance types; value() and fromValue() use exact constant names, and unknown text makes
 * fromValue() throw.
 */
package com.pelrero.data.balance;

import android.support.annotation.Keep;

@Keep
public enum BalanceTypeEnum {
    BUSINESS,
    POST,
    PRE,
    PRIVATE;

    public String value() {
        return name();
    }

    public BalanceTypeEnum fromValue(String v) {
        return valueOf(v);
    }

}
