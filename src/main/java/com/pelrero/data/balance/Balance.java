/*
 * Balance snapshot for one subscriber. It is mapped from JSON through Gson @SerializedName and
 * into an ORMLite table through @DatabaseField, so one object carries a server reply straight into
 * storage. Dates are kept as plain strings. Quota usage, donuts and balance details live in their
 * own tables, linked by foreign-key columns that auto-refresh when a Balance is read. Accessors
 * add null handling: getSafeAmount normalises missing amounts, getDonutsRaw creates an empty
 * container on demand, and hasActiveRoamingWeek scans the donuts.
 */
package com.pelrero.data.balance;

import android.provider.BaseColumns;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pelrero.data.balance.details.BalanceDetails;
import com.pelrero.data.balance.donut.Donut;
import com.pelrero.data.balance.donut.Donuts;
import com.pelrero.data.balance.quota.QuotaUsage;
import com.pelrero.data.common.Updateable;

import java.util.Collection;

@DatabaseTable @Keep public class Balance extends Updateable {

    public interface Columns extends BaseColumns {
        String ID = "_id";
        String LAST_UPDATED_DATE = "last_updated_date";
        String LAST_INVOICE_DATE = "last_invoice_date";
        String NEXT_INVOICE_DATE = "next_invoice_date";
        String NEXT_DATA_ALLOWANCE_PERIOD_START_DATE = "next_data_allowance_period_start_date";
        String BALANCETYPE = "balance_type";
        String AMOUNT = "amount";
        String BONUS = "bonus";
        String QUOTAUSAGE_FK = "quota_usage_fk";
        String DONUTS_FK = "donuts_fk";
        String BALANCEDETAILS_FK = "balance_details_fk";
    }

    @DatabaseField(columnName = Columns.ID, id = true, canBeNull = false)
    protected String id;

    @SerializedName("LastUpdated")
    @DatabaseField(columnName = Columns.LAST_UPDATED_DATE)
    protected String lastUpdatedDate;

    @SerializedName("LastInvoiceDate")
    @DatabaseField(columnName = Columns.LAST_INVOICE_DATE)
    protected String lastInvoiceDate;

    @SerializedName("NextInvoiceDate")
    @DatabaseField(columnName = Columns.NEXT_INVOICE_DATE)
    protected String nextInvoiceDate;

    @SerializedName("NextDataAllowancePeriodStartDate")
    @DatabaseField(columnName = Columns.NEXT_DATA_ALLOWANCE_PERIOD_START_DATE)
    protected String nextDataAllowancePeriodStartDate;

    @SerializedName("Type")
    @DatabaseField(columnName = Columns.BALANCETYPE)
    protected BalanceTypeEnum type;

    @SerializedName("Amount")
    @DatabaseField(columnName = Columns.AMOUNT)
    protected Double amount = 0d;

    @SerializedName("Bonus")
    @DatabaseField(columnName = Columns.BONUS)
    protected Double bonus = 0d;

    /**
     * Only the foreign id is stored in this column; foreignAutoRefresh loads the full QuotaUsage
     * whenever the Balance is read or refreshed.
     */
    @SerializedName("QuotaUsage")
    @DatabaseField(columnName = Columns.QUOTAUSAGE_FK, foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 33)
    protected QuotaUsage quotaUsage;

    @SerializedName("Donuts")
    @DatabaseField(columnName = Columns.DONUTS_FK, foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 33)
    protected Donuts donuts;

    @SerializedName("BalanceDetails")
    @DatabaseField(columnName = Columns.BALANCEDETAILS_FK, foreign = true, foreignAutoRefresh = true)
    protected BalanceDetails balanceDetails;

    protected boolean available = true;

    public Double getAmount() {
        return amount;
    }

    /**
     * A null amount and negative zero both become 0. For example, null gives 0d, and 0d == -0.0d
     * is true, so 0.0 is returned. For -0.0 the comparison is also true, giving 0.0. For 12.5 the
     * comparison is false, so 12.5 is returned.
     */
    public Double getSafeAmount() {
        return (getAmount() == null ? 0d : getAmount()) == -0.0d ? 0d : getAmount();
    }

    public void setAmount(double value) {
        amount = value;
    }

    public BalanceDetails getBalanceDetails() {
        return balanceDetails;
    }

    public boolean hasBalanceDetails() {
        // An attached BalanceDetails with an empty list still counts as having no details.
        return balanceDetails != null && balanceDetails.getBalanceDetails().size() > 0;
    }

    public void setBalanceDetails(BalanceDetails value) {
        balanceDetails = value;
    }

    public Double getBonus() {
        return bonus;
    }

    public void setBonus(double value) {
        bonus = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        id = value;
    }

    public String getLastInvoiceDate() {
        return lastInvoiceDate;
    }

    public void setLastInvoiceDate(String value) {
        lastInvoiceDate = value;
    }

    public String getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public void setLastUpdatedDate(String value) {
        lastUpdatedDate = value;
    }

    public String getNextInvoiceDate() {
        return nextInvoiceDate;
    }

    public void setNextInvoiceDate(String value) {
        nextInvoiceDate = value;
    }

    @Nullable
    public QuotaUsage getQuotaUsage() {
        return quotaUsage;
    }

    public void setQuotaUsage(QuotaUsage value) {
        quotaUsage = value;
    }

    public BalanceTypeEnum getType() {
        return type;
    }

    public void setType(BalanceTypeEnum value) {
        type = value;
    }

    public boolean isAvailable() {
        return available;
    }

    @NonNull
    public Donuts getDonutsRaw() {
        // Lazily creates and stores an empty Donuts, so callers, including the repository's save
        // and delete paths, never receive null.
        if(donuts == null) {
            donuts = new Donuts();
        }

        return donuts;
    }

    @NonNull
    public Collection<Donut> getDonuts() {
        Donuts donuts = getDonutsRaw();
        return donuts.getItems();
    }

    public void setDonuts(Donuts value) {
        donuts = value;
    }

    public String getNextDataAllowancePeriodStartDate() {
        return nextDataAllowancePeriodStartDate;
    }

    /**
     * Returns true at the first donut whose category is DATA_ROAMING_WEEK; with no donuts it
     * returns false.
     */
    public boolean hasActiveRoamingWeek() {

        for (Donut donut: getDonuts()) {
            if (donut.getCategory() == CategoryEnum.DATA_ROAMING_WEEK) {
                return true;
            }
        }

        return false;
    }
}
