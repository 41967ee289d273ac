/*
 * Byte size units; fromValue() throws on any text that is not an exact constant name.
 */
package com.pelrero.data.balance;

import android.support.annotation.Keep;

@Keep
public enum ByteUnitEnum {
    B,
    KB,
    MB,
    GB;

    public String value() {
        return name();
    }

    public ByteUnitEnum fromValue(String v) {
        return valueOf(v);
    }

}
