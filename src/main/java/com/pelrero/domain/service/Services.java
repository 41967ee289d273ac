/*
 * Holds one snapshot of services, split into active and inactive lists, along with an optional
 * failure and a last-updated time. Because it implements Failable, an error can travel in the same
 * object as the data.
 */
package com.pelrero.domain.service;

import com.pelrero.data.common.Failable;

import java.util.ArrayList;
import java.util.List;

public class Services implements Failable {
    /**
     * Package-private, and both getters return these lists directly rather than copies. Changes
     * made by callers therefore alter this snapshot. The add methods append without checking for
     * duplicates.
     */
    List<Service> activeServices = new ArrayList<>();
    List<Service> inactiveServices = new ArrayList<>();
    private Throwable failure;
    /**
     * Zero until setLastUpdated is called. The code does not fix the unit.
     */
    private long lastUpdated;

    public List<Service> getActiveServices() {
        return activeServices;
    }

    public List<Service> getInactiveServices() {
        return inactiveServices;
    }

    public void addActiveService(Service service){
        activeServices.add(service);
    }

    public void addInactiveService(Service service){
        inactiveServices.add(service);
    }

    @Override
    public Throwable getFailure() {
        return failure;
    }

    @Override
    public void setFailure(Throwable failure) {
        this.failure = failure;
    }

    public long getLastUpdated(){
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
