/*
 * Expresses bytes in gibibytes, 2^30 bytes each, labelled "GB"; DataBalance reports its limit and
 * remaining data this way.
 */
package com.pelrero.domain;

import java.math.BigDecimal;

class GBUnit extends DataUnit {
    final static long GIBIBYTE = 1073741824; // GiB

    public GBUnit(long bytes) {
        this(new BigDecimal(bytes));
    }

    public GBUnit(BigDecimal bytes) {
        super(bytes, new BigDecimal(GIBIBYTE));
    }

    @Override
    public String symbol() {
        return "GB";
    }
}
