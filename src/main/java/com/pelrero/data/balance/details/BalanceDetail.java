/*
 * One entry of a balance breakdown, stored in an ORMLite table and filled from JSON by Gson. It
 * links up to its BalanceDetails parent through balance_details_fk and down to its
 * BalanceDetailRow children, which load eagerly with it. The getters for amount and rows replace
 * null with zero or an empty list and keep that value, so those getters never return null.
 */
package com.pelrero.data.balance.details;

import android.provider.BaseColumns;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable
@Keep
public class BalanceDetail {

    /**
     * Assigned by the database on insert.
     */
    @DatabaseField(generatedId = true, canBeNull = false, columnName = Columns.ID)
    protected int id;


    @DatabaseField(columnName = Columns.DESCRIPTION)
    @SerializedName(value = "Description")
    protected String description;

    @DatabaseField(columnName = Columns.AMOUNT)
    @SerializedName(value = "Amount")
    protected BigDecimal amount;


    /**
     * Eager, so the child rows are read each time this detail is queried; ORMLite finds them
     * through BalanceDetailRow's foreign field that points back here.
     */
    @ForeignCollectionField(eager = true)
    @SerializedName(value = "BalanceDetailRow")
    protected Collection<BalanceDetailRow> balanceDetailRows;

    /**
     * foreignAutoRefresh is off, so a loaded detail's parent holds only its id until it is
     * refreshed explicitly.
     */
    @DatabaseField(columnName = Columns.BALANCE_DETAILS_FK, foreign = true, foreignAutoRefresh = false)
    protected BalanceDetails balanceDetails;


    public boolean hasAmount() {
        // BigDecimal.equals also compares scale, so an amount of 0.00 counts as present here,
        // while exactly ZERO does not.
        return amount != null && !BigDecimal.ZERO.equals(amount);
    }

    public interface Columns extends BaseColumns {
        String ID = "_id";
        String AMOUNT = "amount";
        String DESCRIPTION = "description";
        String BALANCE_DETAILS_FK = "balance_details_fk";
    }

    @NonNull
    public BigDecimal getAmount() {
        // Stores ZERO in the field, so later hasAmount() calls return false and a later save
        // writes 0 instead of null.
        if (amount == null)
            amount = BigDecimal.ZERO;
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @NonNull
    public Collection<BalanceDetailRow> getBalanceDetailRows() {
        // The new list is kept on the object, so items added through the returned collection stay
        // here.
        if (balanceDetailRows == null)
            balanceDetailRows = new ArrayList<>();
        return balanceDetailRows;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Boxes the primitive id, so the result is never null.
     */
    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public BalanceDetails getBalanceDetails() {
        return balanceDetails;
    }

    public void setBalanceDetails(BalanceDetails balanceDetails) {
        this.balanceDetails = balanceDetails;
    }

    public void setBalanceDetailRows(Collection<BalanceDetailRow> balanceDetailRows) {
        this.balanceDetailRows = balanceDetailRows;
    }
}
