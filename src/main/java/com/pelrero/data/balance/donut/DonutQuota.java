package com.pelrero.data.balance.donut;

import android.provider.BaseColumns;
import android.support.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pelrero.data.balance.quota.Quota;
import com.pelrero.data.balance.quota.QuotaUsage;

/**
 * The sub-class of quota, representing a basic (non-aggregated) quota of the donut object.
 *
 */
@DatabaseTable
@Keep
public class DonutQuota extends Quota {
    public interface Columns extends BaseColumns {
        // the primary key (_ID is the required Android naming convention for the ID field)
        String ID = "_id";
        /**
         * This column differs from Donut's quotas_fk. It is the child's link back to DonutQuotas,
         * which ORMLite uses to fill the eager quota collection.
         */
        String QUOTAS_FK = "donut_quotas_fk";
    }

    /**
     * Besides ORMLite loading, Donut.asQuota sets this link on quotas it builds.
     */
    @DatabaseField(
            columnName = Columns.QUOTAS_FK,
            foreign = true,
            foreignAutoRefresh = true,
            maxForeignAutoRefreshLevel = 31)
    protected DonutQuotas quotas;

    public DonutQuota() {
    }

    public DonutQuota(Quota other) {
        super(other);
    }

    public DonutQuota(DonutQuota other) {
        super(other);
    }

    public DonutQuota(Donut other) {
    }

    public DonutQuotas getDonutQuotasParent() {
        return quotas;
    }
    public void setDonutQuotasParent(DonutQuotas quotas) {
        this.quotas = quotas;
    }

    @Override
    public QuotaUsage getParent() {
        // If the quota has a parent quotaUsage set, we return that.
        // Otherwise, we create a new QuotaUsage instance holding the sibling quotas of the parent donut quotas.
        if (quotaUsage != null) {
            // A QuotaUsage parent set on the quota takes precedence over the donut siblings.
            return super.getParent();
        } else {
            // A new QuotaUsage is built on every call and not kept. This path relies on the
            // DonutQuotas parent being set.
            QuotaUsage quotaUsage = new QuotaUsage();
            quotaUsage.setQuotas(getDonutQuotasParent().getQuotas());
            return quotaUsage;
        }
    }
}
