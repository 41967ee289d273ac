/*
 * Base for number formatters. Subclasses write into a StringBuilder, and the String overload wraps
 * that in a fresh builder. Static helpers turn a double into a BigDecimal of fixed scale, either
 * by rounding or by truncating, and print it through a locale's number format without grouping.
 */
package com.pelrero.domain.utils;

import android.support.annotation.NonNull;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public abstract class FormatterBase {


    public abstract void format(@NonNull StringBuilder stringBuilder, double value, boolean rounding);

    @NonNull
    public String format(double value, boolean rounding) {
        StringBuilder stringBuilder = new StringBuilder();
        format(stringBuilder, value, rounding);
        return stringBuilder.toString();
    }

    /**
     * Scaling goes through String.valueOf, so the double's shortest decimal text is rounded, not
     * its binary expansion. Ties always move toward positive infinity: 2.345 gives 2.35, and
     * -2.345 gives -2.34 under HALF_DOWN.
     */
    protected static BigDecimal roundDecimal(double value, int decimalPlace) {
        BigDecimal bd;

        if (value > 0.0) {
            bd = new BigDecimal(String.valueOf(value)).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        } else {
            bd = new BigDecimal(String.valueOf(value)).setScale(decimalPlace, BigDecimal.ROUND_HALF_DOWN);
        }
        return bd;
    }

    /**
     * FLOOR for positives and CEILING otherwise both cut toward zero, so 2.349 gives 2.34 and
     * -2.349 gives -2.34. NaN or infinite values make the BigDecimal constructor throw
     * NumberFormatException.
     */
    protected static BigDecimal truncateDecimal(double value, int decimalPlace) {
        BigDecimal bd;

        if (value > 0.0) {
            bd = new BigDecimal(String.valueOf(value)).setScale(decimalPlace, BigDecimal.ROUND_FLOOR);
        } else {
            bd = new BigDecimal(String.valueOf(value)).setScale(decimalPlace, BigDecimal.ROUND_CEILING);
        }
        return (bd);
    }

    protected static String getLocalizedValue(@NonNull BigDecimal decimal, int digitCount) {
        return getLocalizedValue(decimal, Locale.getDefault(), digitCount);
    }

    /**
     * Minimum and maximum fraction digits are both digitCount, so 3 with two digits prints "3.00"
     * in a dot-decimal locale. With grouping off, large values print without separators.
     */
    protected static String getLocalizedValue(@NonNull BigDecimal decimal, @NonNull Locale locale, int digitCount) {
        NumberFormat nf = NumberFormat.getNumberInstance(locale);
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(digitCount);
        nf.setMinimumFractionDigits(digitCount);
        return nf.format(decimal);
    }
}
