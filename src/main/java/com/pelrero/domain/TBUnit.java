/*
 * Expresses bytes in tebibytes, 2^40 bytes each, labelled "TB"; DataBalance.isUnlimited checks
 * whether a limit rounds to at least one.
 */
package com.pelrero.domain;

import java.math.BigDecimal;

class TBUnit extends DataUnit {
    private final static long TB_MULTIPLE = 1099511627776L; // TiB

    public TBUnit(BigDecimal bytes) {
        super(bytes, new BigDecimal(TB_MULTIPLE));
    }

    public TBUnit(long bytes) {
        this(new BigDecimal(bytes));
    }

    @Override
    public String symbol() {
        return "TB";
    }
}
