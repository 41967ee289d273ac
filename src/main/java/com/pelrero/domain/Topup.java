package com.pelrero.domain;

import com.pelrero.data.balance.SourceTypeEnum;
import com.pelrero.data.balance.quota.Quota;
import com.pelrero.domain.time.TimeInstant;

import java.math.BigDecimal;

public class Topup {

    private Quota quota;

    /**
     * Rejects null so every method can read quota without a check.
     */
    public Topup(Quota quota) {
        if(quota == null) {
            throw new IllegalArgumentException("Quota is null when initiating topup");
        }
        this.quota = quota;
    }

    /**
     * @return unused Topup data
     */
    public BigDecimal getRemainingData() {
        return quota.getRemaining();
    }

    /**
     * @return a {@link DataBalance} representation of the Topup.
     */
    public DataBalance getDataBalance() {
        return new DataBalance(quota.getLimit(), quota.getRemaining());
    }

    /**
     * @return true if last date of Topup has expired
     */
    public boolean isExpired() {
        if (quota.getExpireDate() == null) {
            return true;
        } else {
            TimeInstant expiryDate = new TimeInstant(quota.getExpireDate());
            return expiryDate.milliSecondsFromNow() < 0;
        }
    }

    /**
     * @return last date of Topup
     */
    public TimeInstant getEndDate() {
        return new TimeInstant(quota.getExpireDate());
    }

    /**
     * @return true if Topup is prioritized and if it has not expired
     */
    public boolean isPrioritized() {
        return (quota.getSourceType() == SourceTypeEnum.PRIO_TOPUP) && !isExpired();
    }

    /**
     * Overrides every method that reads the quota, so the empty Quota's fields are never
     * consulted.
     */
    public static class NullTopup extends Topup {
        public NullTopup() {
            super(new Quota());
        }

        @Override
        public TimeInstant getEndDate() {
            // Epoch millisecond 0 marks "no end date".
            return new TimeInstant(0L);
        }

        @Override
        public BigDecimal getRemainingData() {
            return new BigDecimal(0);
        }

        @Override
        public DataBalance getDataBalance() {
            // Zero limit; remainingPercent on this balance gives 0.
            return new DataBalance(new BigDecimal(0), new BigDecimal(0));
        }

        @Override
        public boolean isExpired() {
            return true;
        }

        @Override
        public boolean isPrioritized() {
            return false;
        }
    }
}
