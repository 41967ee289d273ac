package com.pelrero.data.common;

import android.provider.BaseColumns;
import android.support.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;

import java.util.concurrent.TimeUnit;

/**
 * Base class for database entities managed by various data repositories
 * that keep track of when they were last updated.
 */

@Keep
abstract public class Updateable implements Failable {

    @DatabaseField(columnName = Columns.LAST_UPDATED)
    protected long lastUpdated; //timestamp in milliseconds
    Throwable updateFailure;

    @Override
    public Throwable getFailure() {
        return updateFailure;
    }

    @Override
    public void setFailure(Throwable e) {
        this.updateFailure = e;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public boolean isUpToDate(long timeout, TimeUnit timeUnit) {
        return (System.currentTimeMillis() < lastUpdated + timeUnit.toMillis(timeout));
    }

    public interface Columns extends BaseColumns {
        String LAST_UPDATED = "lastUpdated";
    }

}
