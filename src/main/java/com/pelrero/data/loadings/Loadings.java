/*
 * Parent record holding all loading entries for one msisdn. Its string id is the msisdn, set by
 * the repository rather than generated. The child rows are fetched eagerly with the parent, and
 * the cache timestamp and failure come from Updateable.
 */
package com.pelrero.data.loadings;

import android.provider.BaseColumns;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.pelrero.data.common.Updateable;

import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable
@Keep
public class Loadings extends Updateable {

    @DatabaseField(columnName = Columns.ID, id = true, canBeNull = false)
    protected String id;

    @ForeignCollectionField(eager = true)
    @SerializedName("loadings")
    protected Collection<Loading> loadings;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Creates an empty list on the first call when none was parsed or loaded, so callers can loop
     * without a null check.
     */
    public Collection<Loading> getLoadings() {
        if (loadings == null) {
            loadings = new ArrayList<>();
        }
        return loadings;
    }

    public interface Columns extends BaseColumns {
        final String ID = "_id";
    }

}
