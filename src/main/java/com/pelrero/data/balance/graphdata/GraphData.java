package com.pelrero.data.balance.graphdata;

import android.provider.BaseColumns;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;

// The wrapper object consisting of the graph type, the unit and multiple GraphDataPoint objects.
@DatabaseTable
@Keep
public class GraphData {
    // field names for the ORMLite attributes
    public interface Columns extends BaseColumns {
        // the primary key (_ID is the required Android naming convention for the ID field)
        String ID = "_id";

        String GRAPH_TYPE = "graphtype";
        String UNIT = "unit";
    }

    @DatabaseField(canBeNull = false, columnName = Columns.ID, generatedId = true)
    protected int id;

    /**
     * The graph type and unit are kept as the plain strings received, with no enum mapping.
     */
    @SerializedName("GraphType")
    @DatabaseField(columnName = Columns.GRAPH_TYPE)
    protected String graphType;

    @SerializedName("Unit")
    @DatabaseField(columnName = Columns.UNIT)
    protected String unit;

    /**
     * Filled from the GraphDataPoint rows whose graph_data_fk points to this row.
     */
    @SerializedName("Points")
    @ForeignCollectionField(eager = true)
    protected Collection<GraphDataPoint> graphDataPoints;

    @NonNull
    public Collection<GraphDataPoint> getGraphDataPoints() {
        // A null collection becomes a stored empty list, so callers can iterate and add without
        // null checks.
        if (graphDataPoints == null) graphDataPoints = new ArrayList<>();
        return graphDataPoints;
    }

    public Integer getId() {
        return id;
    }
}
