/*
 * Names the supported login methods and maps text to them without regard to case, falling back to
 * BASIC.
 */
package com.pelrero.domain.authentication.logintype;

import java.util.EnumSet;
import java.util.Map;
import java.util.TreeMap;

public enum LoginTypeEnum {

    BASIC,
    BANKID,
    CALLAUTH;

    // Case-insensitive lookup by name
    public static final Map<String, LoginTypeEnum> cached = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    static {
        for(LoginTypeEnum s : EnumSet.allOf(LoginTypeEnum.class))
            cached.put(s.name(), s);
    }

    public String value() {
        return name();
    }

    /**
     * "bankid" gives BANKID, while null or an unknown name such as "foo" gives BASIC, so the
     * result is never null.
     */
    public static LoginTypeEnum fromValue(String v) {
        LoginTypeEnum ret = null;
        if (v != null) {
            ret = cached.get(v);
        }
        if (ret == null) {
            ret = BASIC;
        }
        return ret;
    }
}
