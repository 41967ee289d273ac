/*
 * Records whether the user allows contact over one channel. Each record is stored as an ORMLite
 * row linked to its Subscription, with a database-generated integer id, and is filled from the
 * JSON "Key", "Description" and "Value" fields.
 */
package com.pelrero.data.subscription;

import android.provider.BaseColumns;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
@Keep
public class MarketingPermission {

    public interface Columns extends BaseColumns {
        String ID = BaseColumns._ID;
        String KEY = "channel";
        String DESCRIPTION = "description";
        String VALUE = "allowed";
        String SUBSCRIPTION_FK = "subscription_fk";
    }

    @DatabaseField(columnName = Columns.ID, canBeNull = false, generatedId = true)
    protected int id;

    /**
     * ORMLite loads the owning Subscription automatically whenever a permission row is read.
     */
    @DatabaseField(columnName = Columns.SUBSCRIPTION_FK, foreign = true, foreignAutoRefresh = true)
    protected Subscription subscription;

    /**
     * Gson maps the lowercase keys "telephone", "sms" and "email" through the enum's
     * SerializedName values, and any other key becomes null.
     */
    @SerializedName("Key")
    @DatabaseField(columnName = Columns.KEY)
    protected MarketingPermissionChannelEnum channel;

    @SerializedName("Description")
    @DatabaseField(columnName = Columns.DESCRIPTION)
    protected String description;

    @SerializedName("Value")
    @DatabaseField(columnName = Columns.VALUE)
    protected boolean allowed;

    public Integer getId() {
        return id;
    }

    public MarketingPermissionChannelEnum getChannel() {
        return channel;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public String getDescription() {
        return description;
    }

    public void setChannel(MarketingPermissionChannelEnum channel) {
        this.channel = channel;
    }

    /**
     * The Integer is unboxed into the int field, so passing null throws NullPointerException.
     */
    public void setId(Integer id) {
        this.id = id;
    }

}
