/*
 * Holds one allowance record that Gson fills from JSON and ORMLite stores in its own table, with
 * limit, used, remaining and charged amounts plus unit, category and display flags. Each row links
 * by foreign key to its parent Donuts wrapper and to a DonutQuotas object holding the basic
 * sub-quotas. The amount checks and percentage helpers read the BigDecimal fields and tolerate
 * null by returning false or 0.0. asQuota turns the sub-quotas into one Quota, aggregating them
 * when there is not exactly one, and links the result back to the DonutQuotas so the quota can
 * rebuild its sibling list.
 */
package com.pelrero.data.balance.donut;

import android.provider.BaseColumns;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pelrero.data.balance.AllowanceTypeEnum;
import com.pelrero.data.balance.CategoryEnum;
import com.pelrero.data.balance.QuotaBase;
import com.pelrero.data.balance.UnitEnum;
import com.pelrero.data.balance.ViewTypeEnum;
import com.pelrero.data.balance.quota.Quota;
import com.pelrero.data.balance.quota.QuotaUsage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
@Keep
public class Donut extends QuotaBase {
    // field names for the ORMLite attributes
    public interface Columns extends BaseColumns {
        // the primary key (_ID is the required Android naming convention for the ID field)
        String ID = "_id";
        String QUOTAS_FK = "quotas_fk";
        String DONUTS_FK = "donuts_fk";
        String ALLOWANCETYPE = "allowance_type";
        String CATEGORY = "category";
        String CHARGED_AMOUNT = "charged_amount";
        String LIMIT = "limit";
        String REMAINING = "remaining";
        String USED = "used";
        String UNIT = "unit";
        String VIEW_TYPE = "view_type";
        String SHOW_DETAILS = "show_details";
    }

    /**
     * ORMLite generates this key on insert, so it stays 0 on objects built from JSON that have not
     * been saved yet.
     */
    @DatabaseField(canBeNull = false, columnName = Columns.ID, generatedId = true)
    protected int id;

    /**
     * With foreignAutoRefresh, ORMLite loads the whole parent Donuts row when this Donut is
     * queried, not just its id.
     */
    @DatabaseField(columnName = Columns.DONUTS_FK, foreign = true, foreignAutoRefresh = true)
    protected Donuts donuts;

    @SerializedName("AllowanceType")
    @DatabaseField(columnName = Columns.ALLOWANCETYPE)
    protected AllowanceTypeEnum allowanceType;

    @SerializedName("Category")
    @DatabaseField(columnName = Columns.CATEGORY)
    protected CategoryEnum       category;

    @SerializedName("ChargedAmount")
    @DatabaseField(columnName = Columns.CHARGED_AMOUNT)
    protected BigDecimal chargedAmount;

    @SerializedName("Limit")
    @DatabaseField(columnName = Columns.LIMIT)
    protected BigDecimal  limit;

    @SerializedName("Remaining")
    @DatabaseField(columnName = Columns.REMAINING)
    protected BigDecimal remaining;

    @SerializedName("Used")
    @DatabaseField(columnName = Columns.USED)
    protected BigDecimal used;

    @SerializedName("Unit")
    @DatabaseField(columnName = Columns.UNIT)
    protected UnitEnum           unit;

    @SerializedName("ViewType")
    @DatabaseField(columnName = Columns.VIEW_TYPE)
    protected ViewTypeEnum       viewType;

    @SerializedName("ShowDetails")
    @DatabaseField(columnName = Columns.SHOW_DETAILS)
    protected boolean showDetails;

    // The raw 'Donut' objects links to an entity of type 'Quotas' which is a wrapper for multiple 'Quota' objects.
    @SerializedName("Quotas")
    @DatabaseField(columnName = Columns.QUOTAS_FK,
             foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 31)
    protected DonutQuotas quotas;

    public AllowanceTypeEnum getAllowanceType() {
        return this.allowanceType;
    }

    public void setAllowanceType(AllowanceTypeEnum allowanceType) {
        this.allowanceType = allowanceType;
    }

    /**
     * Never returns null: a missing category comes back as UNKNOWN, so callers can switch on the
     * result without a null check.
     */
    @Override
    public CategoryEnum getCategory() {
        if (category == null) {
            return CategoryEnum.UNKNOWN;
        }

        return category;
    }

    public void setCategory(CategoryEnum category) {
        this.category = category;
    }

    public BigDecimal getChargedAmount() {
        return this.chargedAmount;
    }

    public void setChargedAmount(BigDecimal chargedAmount) {
        this.chargedAmount = chargedAmount;
    }

    public Donuts getDonuts() {
        return donuts;
    }

    public void setDonuts(Donuts donuts) {
        this.donuts = donuts;
    }

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public BigDecimal getLimit() {
        return this.limit;
    }

    public void setLimit(BigDecimal limit) {
        this.limit = limit;
    }

    /**
     * Gets all the basic (not aggregated) quotas for this allowance. Never <code>null</code>.
     */
    @NonNull
    public Collection<Quota> getQuotas() {
        // With no DonutQuotas linked, a new empty list is returned each time, so anything added to
        // it is not kept on this Donut.
        if (quotas == null) return new ArrayList<>();

        // DonutQuotas.getQuotas creates and keeps an empty collection if it has none, so this
        // branch also never returns null.
        return getQuotasRaw().getQuotas();
    }

    /**
     * Gets the <em>raw</em> quotas object (typically containing multiple sub-quotas).
     * @return
     * May be <code>null</code>.
     */
    public DonutQuotas getQuotasRaw() {
        return quotas;
    }

    public void setQuotasRaw(DonutQuotas quotas) {
        this.quotas = quotas;
    }

    @Override
    public BigDecimal getRemaining() {
        return this.remaining;
    }

    public void setRemaining(BigDecimal remaining) {
        this.remaining = remaining;
    }

    @Override
    public UnitEnum getUnit() {
        return this.unit;
    }

    public void setUnit(UnitEnum unit) {
        this.unit = unit;
    }

    @Override
    public BigDecimal getUsed() {
        return this.used;
    }

    public void setUsed(BigDecimal used) {
        this.used = used;
    }

    public ViewTypeEnum getViewType() {
        return this.viewType;
    }

    public void setViewType(ViewTypeEnum viewType) {
        this.viewType = viewType;
    }

    public boolean getShowDetails() {
        return this.showDetails;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    @Override
    public String toString() {
        return "Donut{" +
                "db_id=" + id +
                ", limit=" + limit +
                ", remaining=" + remaining +
                ", used=" + used +
                ", unit='" + unit + '\'' +
                ", category=" + category +
                ", allowanceType=" + allowanceType +
                ", chargedAmount=" + chargedAmount +
                ", viewType=" + viewType +
                ", quotas=" + quotas +
                '}';
    }

    public boolean hasUsed() {
        // Only strictly positive values count; null, zero and negative give false, and compareTo
        // ignores scale, so 0.00 counts as zero.
        return used != null && used.compareTo(BigDecimal.valueOf(0)) > 0;
    }
    @Override
    public boolean hasLimit() {
        return limit != null && limit.compareTo(BigDecimal.valueOf(0)) > 0;
    }
    public boolean hasRemaining() {
        return remaining != null && remaining.compareTo(BigDecimal.valueOf(0)) > 0;
    }
    /**
     * The constant is compared first, so a null unit gives false rather than throwing.
     */
    public boolean isCurrency() {
        return UnitEnum.CURRENCY.equals(this.getUnit());
    }
    public boolean hasChargedAmount() {
        return chargedAmount != null && chargedAmount.compareTo(BigDecimal.valueOf(0)) > 0;
    }

    /**
     * Returns a quota representing the entire allowance, aggregating child quotas if necessary.
     * @return
     * Never <code>null</code>.
     */
    @NonNull
    public Quota asQuota() {
        // With exactly one sub-quota, that same object is returned as is: it is not copied, not
        // marked aggregated, and its parent link is left unchanged.
        Collection<Quota> quotas = getQuotas();
        if (quotas.size() == 1) {
            return quotas.iterator().next();
        } else {
            DonutQuota quota;
            // Only the first aggregated result is used; it is copied into a new DonutQuota and
            // flagged as aggregated. If aggregation yields nothing, an empty DonutQuota is
            // returned instead.
            List<Quota> aggregatedQuotas = QuotaUsage.getAggregatedQuotas(quotas, null);
            if (aggregatedQuotas.isEmpty()) {
                quota = new DonutQuota();
            } else {
                quota = new DonutQuota(aggregatedQuotas.get(0));
                quota.setAggregated(true);
            }
            // DonutQuota.getParent uses this link to build a QuotaUsage of the sibling quotas when
            // no quotaUsage has been set on it.
            quota.setDonutQuotasParent(getQuotasRaw());

            return quota;
        }
    }


    public boolean isVoiceCategory() {
        // Reads the field directly rather than getCategory, so a null category simply counts as
        // not voice.
        return  (CategoryEnum.VOICE == category) || (CategoryEnum.VOICE_NORDIC == category) || (CategoryEnum.PAYGO_VOICE == category);
    }

    /**
     * Calculates percentage of limit that was actually used. Note that received percentage
     * is relative to limit and is not used relative to remaining.
     *
     * @return percentage that was used of a limit
     */
    public double percentUsedOfLimit() {
        if (this.used != null && this.limit != null) {
            // The divisor is never below 1, so a zero or fractional limit does not divide by zero.
            // For example, used 250 and limit 1000 give 25.0, while used 3 and limit 0 give 300.0.
            // The result can therefore go above 100.
            double limit = Math.max(1, this.getLimit().doubleValue());

            return this.getUsed().doubleValue() / limit * 100;
        } else {
            return 0.0;
        }
    }

    /**
     * Calculates percentage of limit that was not used. Note that received percentage is relative
     * to limit and is not used relative to remaining.
     *
     * @return percentage that was available in relation to a limit
     */
    public double percentRemainingOfLimit() {
        if (this.remaining != null && this.limit != null) {
            // Same floor of 1 on the divisor: remaining 400 and limit 1000 give 40.0. This is
            // computed apart from percentUsedOfLimit, so the two need not add up to 100.
            double limit = Math.max(1, this.getLimit().doubleValue());

            return this.getRemaining().doubleValue() / limit * 100;
        } else {
            return 0.0;
        }
    }

    /**
     * If current quota is unlimited.
     *
     * @return If current quota is unlimited
     */
    public boolean isUnlimited() {
        // Returns false when no allowance type was received.
        return this.allowanceType != null && this.allowanceType.equals(AllowanceTypeEnum.UNLIMITED);
    }
}
