/*
 * Where a quota comes from; here fromValue() is static, and it throws on unknown names.
 */
package com.pelrero.data.balance;

import android.support.annotation.Keep;

@Keep
public enum SourceTypeEnum {
    PRICE_PLAN,
    TOPUP,
    ROLLOVER,
    UNDEFINED,
    PRIO_TOPUP;

    public static SourceTypeEnum fromValue(String v) {
        return valueOf(v);
    }

    public String value() {
        return name();
    }

}
