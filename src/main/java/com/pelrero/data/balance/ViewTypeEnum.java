/*
 * Display styles for balance views. fromValue() needs an exact name and throws otherwise, while
 * validEnum() tests a name without regard to case.
 */
package com.pelrero.data.balance;

import android.support.annotation.Keep;

@Keep
public enum ViewTypeEnum {
    PAY_GO,
    QUOTA_REMAINING,
    QUOTA_USED,
    QUOTA_REMAINING_ONLY,
    QUOTA_REMAINING_MULTI,
    UNLIMITED_REMAINING,
    UNLIMITED_USED,
    CONTENT_MISSING,
    REMAINING_ONLY,
    UNLIMITED_TEXT_ONLY,  UNDEFINED;

    public String value() {
        return name();
    }

    public static ViewTypeEnum fromValue(String v) {
        return valueOf(v);
    }

    //checks if input matches the name of a constant, ignoring case
    static public boolean validEnum(String name) {
        // A true result does not mean fromValue() will succeed: validEnum("pay_go") is true, yet
        // valueOf needs exact case. Null input returns false because equalsIgnoreCase(null) is
        // false.
        boolean result = false;
        ViewTypeEnum[] enumArray = ViewTypeEnum.class.getEnumConstants();

        for (ViewTypeEnum comparisonEnum : enumArray) {
            if (comparisonEnum.name().equalsIgnoreCase(name)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
