package com.pelrero.domain;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Data balance domain object.
 * Balance cannot be set directly
 */
public class DataBalance {
    private BigDecimal limit;
    private BigDecimal remaining;

    public DataBalance(BigDecimal limit, BigDecimal remaining) {
        this.limit = limit;
        this.remaining = remaining;
    }

    /**
     * Converts exactly, so any long byte count is kept without rounding.
     */
    public DataBalance(long limit, long remaining) {
        this(new BigDecimal(limit), new BigDecimal(remaining));
    }

    /**
     * @return Total data limit for the bundle or top-up
     */
    public DataUnit getLimit() {
        return new GBUnit(limit);
    }

    /**
     * @return Remaining data for customers current data bundle or top-up
     */
    public DataUnit getRemaining()  {
        return new GBUnit(remaining);
    }

    /**
     * @return How much of the data has been used
     */
    public long used() {
        return limit.subtract(remaining).longValue();
    }

    /**
     * @return How much data remains in percent.
     */
    public int remainingPercent() {
        if (limit.signum() == 0) {
            return 0;
        }
        return remaining.divide(limit, 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).intValue();
    }

    /**
     * @return True if the current data bundle is an "unlimited" bundle, false otherwise.
     * An unlimited bundle is defined as a bundle that rounds to at least 1TB.
     */
    public boolean isUnlimited() {
        return new TBUnit(limit).rounded().intValue() > 0;
    }
}
