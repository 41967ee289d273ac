/*
 * Allowance kinds mapped by exact constant name; fromValue throws IllegalArgumentException for
 * unknown text.
 */
package com.pelrero.data.balance;

import android.support.annotation.Keep;

@Keep
public enum AllowanceTypeEnum {
    PAY_GO,
    QUOTA,
    UNLIMITED;

    public static AllowanceTypeEnum fromValue(String v) {
        return valueOf(v);
    }

    public String value() {
        return name();
    }
}
