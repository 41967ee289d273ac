/*
 * ORMLite row and Gson model for one loading entry, read from JSON by Description, ExpiryDate and
 * Name. It is stored as a child of a Loadings parent through loadings_fk, and the repository calls
 * setLoadings before creating the row so that the foreign column holds the parent's msisdn id.
 */
package com.pelrero.data.loadings;

import android.provider.BaseColumns;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
@Keep
public class Loading {

    /**
     * Generated by the database on create, so it stays 0 until the row is saved.
     */
    @DatabaseField(columnName = Columns.ID, generatedId = true, canBeNull = false)
    protected int id;

    @SerializedName("Description")
    @DatabaseField(columnName = Columns.DESCRIPTION)
    private String description;

    @SerializedName("ExpiryDate")
    @DatabaseField(columnName = Columns.EXPIRY_DATE)
    private String expiryDate;

    @SerializedName("Name")
    @DatabaseField(columnName = Columns.NAME)
    private String name;

    /**
     * Not auto-refreshed: when the row is read from storage, only the parent's id is filled in,
     * not its other fields or its collection.
     */
    @DatabaseField(columnName = Columns.LOADINGS_FK, foreign = true, foreignAutoRefresh = false)
    protected Loadings loadings;

    public Loadings getLoadings() {
        return loadings;
    }

    public String getName() {
        return name;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public void setLoadings(Loadings loadings) {
        this.loadings = loadings;
    }

    public interface Columns extends BaseColumns {
        final String ID = "_id";
        final String NAME = "name";
        final String EXPIRY_DATE = "expiry_date";
        final String DESCRIPTION = "description";
        final String LOADINGS_FK = "loadings_fk";
    }

}
