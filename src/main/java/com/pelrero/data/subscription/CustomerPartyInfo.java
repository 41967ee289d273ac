package com.pelrero.data.subscription;

import android.provider.BaseColumns;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

/**
 * A person tied to a subscription (user, legal responsible, invoice receiver). Each subclass is a
 * table of its own; the id is assigned (the msisdn) and must be set before saving.
 */
@Keep
public abstract class CustomerPartyInfo {

    public interface Columns extends BaseColumns {
        String ID = BaseColumns._ID;
        String NAME = "name";
    }

    @DatabaseField(columnName = Columns.ID, canBeNull = false, id = true)
    protected String id;

    @SerializedName("Name")
    @DatabaseField(columnName = Columns.NAME)
    protected String name;

    public abstract String getId();

    public abstract void setId(String id);

    public String getName() {
        return name;
    }
}
