package com.pelrero.data.balance.donut;

import android.provider.BaseColumns;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;

// The wrapper object consisting of multiple donut/allowance objects.
@DatabaseTable
@Keep
public class Donuts {
    // field names for the ORMLite attributes
    public interface Columns extends BaseColumns {
        // the primary key (_ID is the required Android naming convention for the ID field)
        String ID = "_id";
    }

    @DatabaseField(canBeNull = false, columnName = Columns.ID, generatedId = true)
    protected int id;

    /**
     * The JSON key "Donut" holds the array. The eager collection loads every Donut whose donuts_fk
     * points here.
     */
    @SerializedName("Donut")
    @ForeignCollectionField(eager = true, maxEagerLevel = 31)
    protected Collection<Donut> donut;

    @Override
    public String toString() {
        return "Donuts{" +
                "db_id=" + id +
                ", donut.size()=" + getItems().size() +
                '}';
    }

    @NonNull
    public Collection<Donut> getItems() {
        // A null collection becomes a stored empty list. toString goes through here too, so even
        // printing installs it.
        if (donut == null) donut = new ArrayList<>();

        return donut;
    }

    public void setDonut(Collection<Donut> donut) {
        this.donut = donut;
    }

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
