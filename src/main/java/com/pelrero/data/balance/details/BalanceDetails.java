/*
 * Top-level container of BalanceDetail entries, stored in its own ORMLite table that holds only an
 * id. Its entries are read from the "BalanceDetail" JSON key and loaded eagerly through their
 * balance_details_fk column.
 */
package com.pelrero.data.balance.details;

import android.provider.BaseColumns;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable
@Keep
public class BalanceDetails {

    @DatabaseField(generatedId = true, canBeNull = false, columnName = Columns.ID)
    protected int id;

    @ForeignCollectionField(eager = true)
    @SerializedName(value = "BalanceDetail")
    protected Collection<BalanceDetail> balanceDetails;

    public interface Columns extends BaseColumns {
        String ID = "_id";
    }

    @NonNull
    public Collection<BalanceDetail> getBalanceDetails() {
        // Replaces null with a new list and keeps it, so callers can add to the returned
        // collection.
        if (balanceDetails == null)
            balanceDetails = new ArrayList<>();
        return balanceDetails;
    }

    public Integer getId() {
        return id;
    }

    public void setBalanceDetails(Collection<BalanceDetail> balanceDetails, boolean isRoamingCategory) {
        this.balanceDetails = balanceDetails;
    }

    public void put(BalanceDetail balanceDetail) {
    }
}
