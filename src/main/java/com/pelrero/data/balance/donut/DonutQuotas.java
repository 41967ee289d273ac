/*
 * Groups the basic DonutQuota entries of one Donut into a table of its own, which the DonutQuota
 * rows point back to. ORMLite loads the entries eagerly as a foreign collection, and Gson fills
 * them from the "Quota" JSON array. getQuotas presents them as plain Quota objects and never
 * returns null.
 */
package com.pelrero.data.balance.donut;

import android.provider.BaseColumns;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.pelrero.data.balance.quota.Quota;

import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable
@Keep
public class DonutQuotas {
    // field names for the ORMLite attributes
    public interface Columns extends BaseColumns {
        // the primary key (_ID is the required Android naming convention for the ID field)
        String ID = "_id";
    }

    @DatabaseField(canBeNull = false, columnName = Columns.ID, generatedId = true)
    protected int id;

    @SerializedName("Quota")
    @ForeignCollectionField(eager= true, maxEagerLevel = 31)
    protected Collection<DonutQuota> quotas;

    @Override
    public String toString() {
        return "DonutQuotas{" +
                "db_id=" + id +
                ", quotas.size()=" + (quotas != null ? quotas.size() : "<none>") +
                '}';
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Collection<Quota> getQuotas() {
        // The empty list is stored on the field, so later additions stay on this object. The
        // double cast goes through the raw Collection type because a Collection<DonutQuota> cannot
        // be cast straight to Collection<Quota>. The caller gets the stored collection itself, not
        // a copy.
        if (quotas == null) quotas = new ArrayList<>();
        return (Collection<Quota>) (Collection) quotas;
    }

    /**
     * Sets the collection of underlying quotas.
     */
    public void setQuotas(Collection<DonutQuota> quotas) {
        this.quotas = quotas;
    }

    public Integer getId() {
        return id;
    }
}
