/*
 * Holds the services page state: active and inactive service lists, the subscription msisdn and a
 * last-updated time. The three @State fields round-trip through a Bundle via Icepick; lastUpdated
 * has no @State, so it is not saved or restored.
 */
package com.pelrero.pages.services;

import android.os.Bundle;

import com.pelrero.mvp.Model;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

public class ServicesModel implements Model {

    @State
    ArrayList<ServiceInfoModel> activeServices;

    @State
    ArrayList<ServiceInfoModel> inactiveServices;

    @State
    protected String msisdn;

    private long lastUpdated;

    @Override
    public void saveInstanceState(Bundle out) {
        Icepick.saveInstanceState(this, out);
    }

    @Override
    public Model restoreInstanceState(Bundle bundle) {
        Icepick.restoreInstanceState(this, bundle);
        return this;
    }

    /**
     * Returns the stored list itself, so callers share it; it is null until a setter or a restore
     * fills it.
     */
    public List<ServiceInfoModel> getActiveServices() {
        return activeServices;
    }

    public void setActiveServices(List<ServiceInfoModel> services) {
        // Copies into a new ArrayList, so later changes to the caller's list don't affect the
        // model; a null argument throws.
        this.activeServices = new ArrayList<>(services);
    }

    public void setInactiveServices(List<ServiceInfoModel> services) {
        this.inactiveServices = new ArrayList<>(services);
    }

    public List<ServiceInfoModel> getInactiveServices() {
        return inactiveServices;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getMsisdn() {
        return msisdn;
    }
}
