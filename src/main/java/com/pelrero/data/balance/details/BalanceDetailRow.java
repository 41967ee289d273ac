/*
 * A child row of a BalanceDetail holding a description, an amount and service IDs, mapped to an
 * ORMLite table and read from JSON by Gson. The balance_detail_fk column links it to its parent,
 * and the parent's eager collection loads rows through that column.
 */
package com.pelrero.data.balance.details;

import android.provider.BaseColumns;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
@Keep
public class BalanceDetailRow {

    @DatabaseField(generatedId = true, canBeNull = false, columnName = BalanceDetailRow.Columns.ID)
    protected int id;

    @DatabaseField(columnName = BalanceDetailRow.Columns.DESCRIPTION)
    @SerializedName(value = "Description")
    protected String description;

    /**
     * The whole array is stored as one serialized value, so single IDs cannot be matched in SQL.
     * The JSON key is the singular "ServiceId" even though it holds an array.
     */
    @SerializedName(value = "ServiceId")
    @DatabaseField(columnName = BalanceDetailRow.Columns.SERVICE_ID, dataType = DataType.SERIALIZABLE)
    protected String[] serviceIDs;

    /**
     * Boxed, so a missing JSON value or a null column gives null; unlike BalanceDetail, no getter
     * replaces it.
     */
    @SerializedName(value = "Amount")
    @DatabaseField(columnName = BalanceDetailRow.Columns.AMOUNT)
    protected Double amount;

    @DatabaseField(columnName = BalanceDetailRow.Columns.BALANCE_DETAIL_FK, foreign = true, foreignAutoRefresh = false)
    protected BalanceDetail balanceDetail;

    public interface Columns extends BaseColumns {
        String ID = "_id";
        String SERVICE_ID = "service_id";
        String AMOUNT = "amount";
        String DESCRIPTION = "description";
        String BALANCE_DETAIL_FK = "balance_detail_fk";
    }

    public Double getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns the stored array itself, so changes to it change this row.
     */
    public String[] getServiceIDs() {
        return serviceIDs;
    }

    /**
     * Without a parent set, the foreign key is saved empty and the parent's eager collection will
     * not find this row.
     */
    public void setBalanceDetail(BalanceDetail balanceDetail) {
        this.balanceDetail = balanceDetail;
    }
}
