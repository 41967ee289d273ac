/*
 * One dated point of a graph series, read by Gson from the "Points" JSON array and stored by
 * ORMLite in a table of its own. Each row points back to its GraphData, which loads these points
 * eagerly as a foreign collection. The date is kept as the string received.
 */
package com.pelrero.data.balance.graphdata;

import android.provider.BaseColumns;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;

@DatabaseTable
@Keep
public class GraphDataPoint {
    // field names for the ORMLite attributes
    public interface Columns extends BaseColumns {
        // the primary key (_ID is the required Android naming convention for the ID field)
        String ID = "_id";
        String DATE = "date";
        String USED = "used";
        String CHARGED_AMOUNT = "charged_amount";
        String GRAPH_DATA_FK = "graph_data_fk";
    }

    @DatabaseField(canBeNull = false, columnName = Columns.ID, generatedId = true)
    protected int id;

    /**
     * Auto-refresh is off, so a point loaded from the database has a GraphData with only its id
     * filled in. Its other fields stay empty until that GraphData is refreshed on its own.
     */
    @DatabaseField(columnName = Columns.GRAPH_DATA_FK, foreign = true, foreignAutoRefresh = false)
    protected GraphData graphData;

    @SerializedName("Date")
    @DatabaseField(columnName = Columns.DATE)
    protected String date;

    @SerializedName("Used")
    @DatabaseField(columnName = Columns.USED)
    protected BigDecimal used;

    @SerializedName("ChargedAmount")
    @DatabaseField(columnName = Columns.CHARGED_AMOUNT)
    protected BigDecimal chargedAmount;

    public String getDate() {
        return date;
    }

    public Integer getId() {
        return id;
    }

    public BigDecimal getUsed() {
        return used;
    }
}
