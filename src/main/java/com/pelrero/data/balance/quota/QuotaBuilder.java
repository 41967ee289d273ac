/*
 * Creates a Quota with only the source type, expiry date and remaining amount set, writing the
 * fields directly because Quota has no setter for source type. Every other field keeps the
 * defaults from the no-arg constructor.
 */
package com.pelrero.data.balance.quota;

import com.pelrero.data.balance.SourceTypeEnum;

import java.math.BigDecimal;

public class QuotaBuilder {

    private String expireDate;
    private BigDecimal remaining;
    private SourceTypeEnum sourceType;

    public QuotaBuilder sourceType(SourceTypeEnum sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public QuotaBuilder expireDate(String expireDate) {
        this.expireDate = expireDate;
        return this;
    }

    public QuotaBuilder remaining(BigDecimal remaining) {
        this.remaining = remaining;
        return this;
    }

    public Quota build() {
        final Quota quota = new Quota();
        quota.sourceType = sourceType;
        quota.expireDate = expireDate;
        quota.remaining = remaining;
        return quota;
    }
}
