/*
 * Holds the disturbance list that Gson parses from the JSON key Disturbances. Its Failable methods
 * report no failure and ignore any failure that is set.
 */
package com.pelrero.data.disturbance;

import com.google.gson.annotations.SerializedName;
import com.pelrero.data.common.Failable;

import java.util.List;

public class Disturbances implements Failable {

    @SerializedName("Disturbances")
    private List<Disturbance> disturbances;

    public List<Disturbance> getDisturbances() {
        return disturbances;
    }

    public void setDisturbances(List<Disturbance> disturbances) {
        this.disturbances = disturbances;
    }

    @Override
    public Throwable getFailure() {
        return null;
    }

    @Override
    public void setFailure(Throwable t) {}
}
