/*
 * Prints a value with roughly three significant digits: two decimals below 10, one from 10, and
 * none from 100, in the default locale without grouping.
 */
package com.pelrero.domain.utils;

import android.support.annotation.NonNull;

import java.math.BigDecimal;

import javax.inject.Inject;

public class ThreeDigitFormatter extends FormatterBase {

    @Inject
    public ThreeDigitFormatter(){
    }

    @Override
    public void format(@NonNull StringBuilder stringBuilder, double value, boolean rounding) {

        BigDecimal decimal;
        final int DIGITS;

        // The digit count is chosen before rounding, so 9.996 rounded prints "10.00". Negative
        // values always get two decimals.
        if (value >= 100){
            DIGITS = 0;
        }
        else if (value >= 10){
            DIGITS = 1;
        }
        else {
            DIGITS = 2;
        }

        if (rounding){
            decimal = roundDecimal(value, DIGITS);
        }
        else {
            decimal = truncateDecimal(value, DIGITS);
        }

        stringBuilder.append(getLocalizedValue(decimal, DIGITS));
    }
}
