/*
 * Holds the start and end of a commitment as unparsed strings, filled by Gson from
 * "CommitmentStart" and "CommitmentEnd" and stored as columns of an ORMLite table.
 */
package com.pelrero.data.subscription;

import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Commitment {

    public interface Columns extends BaseColumns {
        String ID = BaseColumns._ID;
        String COMMITMENTEND = "commitmentEnd";
        String COMMITMENTSTART = "commitmentStart";
    }

    /**
     * This string primary key is never generated, and it is non-null, so it must be set with setId
     * before the row is saved. Gson fills it only from a JSON key named exactly id.
     */
    @DatabaseField(columnName = Columns.ID, canBeNull = false, id = true)
    protected String id;

    @DatabaseField(columnName = Columns.COMMITMENTEND)
    @SerializedName("CommitmentEnd")
    protected String commitmentEnd;

    @DatabaseField(columnName = Columns.COMMITMENTSTART)
    @SerializedName("CommitmentStart")
    protected String commitmentStart;

    public String getCommitmentEnd() {
        return commitmentEnd;
    }

    public void setCommitmentEnd(String commitmentEnd) {
        this.commitmentEnd = commitmentEnd;
    }

    public String getCommitmentStart() {
        return commitmentStart;
    }

    public void setCommitmentStart(String commitmentStart) {
        this.commitmentStart = commitmentStart;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
