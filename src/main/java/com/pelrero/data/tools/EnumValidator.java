/*
 * Checks, ignoring case, whether a string equals the toString() of any constant of an enum class;
 * a null input or a non-enum class yields false.
 */
package com.pelrero.data.tools;

import android.support.annotation.Nullable;

public class EnumValidator {


    public static boolean validEnum(@Nullable String str, @Nullable Class<?> clazz) {
        if (str == null || clazz == null || clazz.isEnum() == false) {
            return false;
        }

        Object[] enumValues = clazz.getEnumConstants();
        for (Object value : enumValues) {
            // Matching uses toString(), so an enum that overrides it is matched on that text and
            // not on name().
            if (value.toString().equalsIgnoreCase(str)) {
                return true;
            }
        }

        return false;
    }
}
