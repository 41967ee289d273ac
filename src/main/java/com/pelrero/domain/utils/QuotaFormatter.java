/*
 * Formats a quota value as text according to the quota's unit. Currency goes through
 * CurrencyFormatter with its currency and returns at once. Counts print as whole numbers cut
 * toward zero, seconds go through IntegerFormatter, and bytes through ThreeDigitFormatter. For the
 * non-currency cases, a non-null unit label is appended after a space.
 */
package com.pelrero.domain.utils;

import android.support.annotation.NonNull;

import com.pelrero.data.balance.QuotaBase;

import javax.inject.Inject;

public class QuotaFormatter {

    CurrencyFormatter currencyFormatter;

    @Inject
    public QuotaFormatter(CurrencyFormatter currencyFormatter) {
        this.currencyFormatter = currencyFormatter;
    }

    public String format(QuotaBase quotaBase, double value, boolean rounding, String unit) {

        StringBuilder stringBuilder = new StringBuilder();

        // A unit with no case leaves the builder empty, so the result is just the appended label,
        // or empty when unit is null.
        switch (quotaBase.getUnit()) {
            case CURRENCY:
                appendCurrencyFormattedValue(stringBuilder, value, rounding);
                return stringBuilder.toString();
            case NUMBER:
                appendTruncatedValue(stringBuilder, value);
                break;
            case SEC:
            case SECOND:
                appendIntegerFormattedValue(stringBuilder, value, rounding);
                break;
            case BYTE:
                appendThreeDigitFormattedValue(stringBuilder, value, rounding);
                break;
        }
        if (unit != null && !quotaBase.getUnit().equals("CURRENCY")) {
            stringBuilder.append(" " + unit);
        }
        return stringBuilder.toString();
    }

    private void appendCurrencyFormattedValue(StringBuilder stringBuilder, double value, boolean rounding) {
        stringBuilder.append(currencyFormatter.formatWithCurrency(value, rounding));
    }

    private void appendThreeDigitFormattedValue(@NonNull StringBuilder stringBuilder, double value, boolean rounding) {
        // A new formatter is made on each call; the formatter classes shown hold no fields.
        ThreeDigitFormatter formatter = new ThreeDigitFormatter();
        formatter.format(stringBuilder, value, rounding);
    }

    private void appendIntegerFormattedValue(@NonNull StringBuilder stringBuilder, double value, boolean rounding) {
        IntegerFormatter formatter = new IntegerFormatter();
        formatter.format(stringBuilder, value, rounding);
    }

    private void appendTruncatedValue(@NonNull StringBuilder stringBuilder, double value) {
        // The int cast drops the fraction toward zero and ignores the rounding flag, so 7.9 prints
        // "7" and -7.9 prints "-7". Values outside the int range clamp to Integer.MAX_VALUE or
        // Integer.MIN_VALUE.
        int i = (int) value;
        stringBuilder.append(i);
    }
}
