/*
 * Converts raw quota amounts into display numbers, based on the quota's unit or on a chosen byte
 * unit. Byte quotas become gigabytes, second-based quotas become minutes, and currency or count
 * quotas pass through unchanged. Every result is a double taken from BigDecimal.doubleValue, so
 * very large or very precise amounts lose precision.
 */
package com.pelrero.domain.utils;

import android.support.annotation.NonNull;

import com.pelrero.data.balance.ByteUnitEnum;
import com.pelrero.data.balance.QuotaBase;

import java.math.BigDecimal;

public class QuotaConverter {
    private static final double SIXTY_SECONDS = 60d;

    /**
     * A unit with no case returns 0. Example: a SECOND quota of 150 gives 2.5 minutes.
     */
    public static double convertQuotaValue(@NonNull QuotaBase quotaBase, @NonNull BigDecimal value, boolean truncate) {
        double result = 0;
        switch (quotaBase.getUnit()) {
            case CURRENCY:
            case NUMBER:
                result = value.doubleValue();
                break;
            case BYTE:
                result = convertToGigabyte(value);
                break;
            case SEC:
            case SECOND:
                result = value.doubleValue() / SIXTY_SECONDS;
                break;
        }
        return result;
    }

    /**
     * Converts a byte count into the given unit, e.g. 2048 with KB gives 2.0. A null unit throws
     * NullPointerException at the switch.
     */
    public static double convertValueByByteUnit(@NonNull BigDecimal value, ByteUnitEnum byteUnit) {
        double result = 0;
        switch (byteUnit) {
            case B:
                result = value.doubleValue();
                break;
            case KB:
                result = value.doubleValue() / QuotaBase.KB;
                break;
            case MB:
                result = value.doubleValue() / QuotaBase.MB;
                break;
            case GB:
                result = value.doubleValue() / QuotaBase.GB;
                break;
        }
        return result;
    }

    private static double convertToGigabyte(@NonNull BigDecimal value) {
        return (value.doubleValue() / QuotaBase.GB);
    }

    /**
     * The comparison value picks the divisor: below QuotaBase.MB divides by KB, below GB divides
     * by MB, and anything else by GB. When isLimited is set and a limit exists, the limit decides
     * the unit, so usage and limit share one unit.
     */
    private static double convertByByteUnit(@NonNull QuotaBase quotaBase, @NonNull BigDecimal value, boolean isLimited) {
        double doubleValue = value.doubleValue();
        double compareValue = doubleValue;
        if (isLimited && quotaBase.hasLimit()) {
            compareValue = quotaBase.getLimit().doubleValue();
        }
        if (compareValue < QuotaBase.MB) {
            return doubleValue / QuotaBase.KB;
        } else if (compareValue < QuotaBase.GB) {
            return doubleValue / QuotaBase.MB;
        } else {
            return doubleValue / QuotaBase.GB;
        }
    }
}
