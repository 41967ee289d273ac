/*
 * Quota units whose names match the QuotaBase UNIT_ strings, plus UNDEFINED; fromValue() throws on
 * unknown names.
 */
package com.pelrero.data.balance;

import android.support.annotation.Keep;

@Keep
public enum UnitEnum {
    UNDEFINED,
    NUMBER,
    CURRENCY,
    SEC,
    SECOND,
    BYTE;

    public String value() {
        return name();
    }

    public UnitEnum fromValue(String v) {
        return valueOf(v);
    }

}
