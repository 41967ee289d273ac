/*
 * Converts bytes into a larger unit by exact BigDecimal division, then rounds it for display with
 * fewer decimals as the value grows; subclasses fix the divisor and the symbol.
 */
package com.pelrero.domain;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class DataUnit {
    private BigDecimal units;

    public DataUnit(BigDecimal bytes, BigDecimal gibibyteMultiple) {
        this.units = bytes.divide(gibibyteMultiple);
    }

    /**
     * For example 5.678 rounds to 5.68, 56.78 to 56.8 and 567.8 to 568, all half-up.
     */
    public BigDecimal rounded() {
        if(units.compareTo(new BigDecimal(10)) < 0) {
            return units.setScale(2, RoundingMode.HALF_UP);
        } else if(units.compareTo(new BigDecimal(100)) < 0) {
            return units.setScale(1, RoundingMode.HALF_UP);
        } else {
            return units.setScale(0, RoundingMode.HALF_UP);
        }
    }

    public abstract String symbol();

    @Override
    public String toString() {
        return rounded() + " " + symbol();
    }

    public BigDecimal value() {
        return units;
    }
}
