/*
 * Formats money amounts with two decimals and spaces between thousands groups, optionally followed
 * by the brand's currency. Every public method goes through formatCurrency. That method first
 * rounds or truncates to two decimals with the FormatterBase helpers, then prints through a
 * DecimalFormat built for each call.
 */
package com.pelrero.domain.utils;

import android.support.annotation.NonNull;

import com.pelrero.domain.brand.Brand;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.inject.Inject;

public class CurrencyFormatter extends FormatterBase {
    private static final int NUMBER_OF_DECIMALS = 2;


    private Brand brand;


    @Inject
    public CurrencyFormatter(Brand brand) {
        this.brand = brand;
    }


    @Override
    public void format(@NonNull StringBuilder stringBuilder, double value, boolean rounding) {
        stringBuilder.append(formatCurrency(value, rounding, false));
    }

    @NonNull
    @Override
    public String format(double value, boolean rounding) {
        return formatCurrency(value, rounding, false);
    }

    public String formatWithCurrency(double value, boolean rounding){
        // The currency is joined after a single space.
        return formatCurrency(value, rounding, false) + " " + brand.getCurrency();
    }

    public String formatIgnoreDecimalsWithCurrency(double value, boolean rounding){
        return formatCurrency(value, rounding, true) + " " + brand.getCurrency();
    }

    private BigDecimal roundOrTruncateValue(double value, boolean rounding) {
        return rounding ? roundDecimal(value, NUMBER_OF_DECIMALS) : truncateDecimal(value, NUMBER_OF_DECIMALS);
    }

    /**
     * Example: 1234.567 with rounding becomes 1234.57 and prints as "1 234.57" in a dot-decimal
     * locale. With ignoreDecimals the pattern has no fraction part, so DecimalFormat rounds
     * 1234.57 again with its default half-even mode and prints "1 235".
     */
    private String formatCurrency(double value, boolean rounding, boolean ignoreDecimals){
        BigDecimal bd = roundOrTruncateValue(value, rounding);

        StringBuilder format = new StringBuilder("###,##0");
        if (!ignoreDecimals){
            format.append(".00");
        }

        DecimalFormat df = new DecimalFormat(format.toString());
        DecimalFormatSymbols fs = df.getDecimalFormatSymbols();
        // Only the grouping separator is replaced; the decimal separator still comes from the
        // default locale.
        fs.setGroupingSeparator(' ');
        df.setDecimalFormatSymbols(fs);

        return df.format(bd.doubleValue());
    }
}
