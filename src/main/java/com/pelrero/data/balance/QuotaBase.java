/*
 * Abstract quota: subclasses supply the used, limit and remaining amounts, the unit and the
 * category. hasLimit() defaults to true.
 */
package com.pelrero.data.balance;

import java.math.BigDecimal;

public abstract class QuotaBase {

    public static final String UNIT_BYTE = "BYTE";
    public static final String UNIT_CURRENCY = "CURRENCY";
    public static final String UNIT_NUMBER = "NUMBER";
    public static final String UNIT_SEC = "SEC";
    public static final String UNIT_SECOND = "SECOND";

    /**
     * Binary multipliers held as doubles: KB is 1024, MB is 1,048,576 and GB is 1,073,741,824.
     */
    public static final double MB = 1024 * 1024;
    public static final double KB = 1024;
    public static final double GB = 1024 * MB;

    public static final int CURRENCY_DEFAULT_SCALE = 2;

    public abstract BigDecimal getUsed();

    public abstract BigDecimal getLimit();

    public abstract BigDecimal getRemaining();

    public abstract UnitEnum getUnit();

    public abstract CategoryEnum getCategory();

    public boolean hasLimit() {
        return true;
    }
}
