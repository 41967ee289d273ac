/*
 * Prints a value as a whole number in the default locale without grouping, after rounding ties
 * upward or truncating toward zero. Example: 12.5 rounded gives "13", -12.5 rounded gives "-12",
 * and 12.9 truncated gives "12".
 */
package com.pelrero.domain.utils;

import android.support.annotation.NonNull;

import java.math.BigDecimal;

public class IntegerFormatter extends FormatterBase {

    @Override
    public void format(@NonNull StringBuilder stringBuilder, double value, boolean rounding) {
        BigDecimal decimal;
        if (rounding) {
            decimal = roundDecimal(value, 0);
        } else {
            decimal = truncateDecimal(value, 0);
        }
        stringBuilder.append(getLocalizedValue(decimal, 0));
    }

    @NonNull
    @Override
    public String format(double value, boolean rounding) {
        StringBuilder builder = new StringBuilder();
        format(builder, value, rounding);
        return builder.toString();
    }

}
