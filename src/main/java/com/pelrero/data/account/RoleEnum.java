/*
 * Account roles, with helpers that convert role names to constants by exact name.
 */
package com.pelrero.data.account;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Keep
public enum RoleEnum {
    OWNER,
    USER,
    LOCAL_OFFERS_ALLOWED,
    UNDEFINED;


    public String value() {
        return name();
    }

    /**
     * valueOf is case-sensitive and throws IllegalArgumentException for an unknown name.
     */
    public static RoleEnum fromValue(String v) {
        return valueOf(v);
    }

    /**
     * Unlike fromValue this ignores case, so validEnum("owner") is true while fromValue("owner")
     * throws.
     */
    public static boolean validEnum(String roleName) {
        for (RoleEnum c : RoleEnum.class.getEnumConstants()) {
            if (c.name().equalsIgnoreCase(roleName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Converts in order and fails on the first unknown name, so no partial array is returned.
     */
    @NonNull
    public static RoleEnum[] fromValues(String[] roles) {
        List<RoleEnum> values = new ArrayList<>(roles.length);
        for (String id : roles) {
            values.add(fromValue(id));
        }

        return values.toArray(new RoleEnum[0]);
    }

    @NonNull
    public static RoleEnum[] fromValues(Collection<String> roles) {
        List<RoleEnum> values = new ArrayList<>();
        for (String id : roles) {
            values.add(fromValue(id));
        }

        return values.toArray(new RoleEnum[0]);
    }
}
