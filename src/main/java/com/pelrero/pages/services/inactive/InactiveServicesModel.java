/*
 * Holds the state of the inactive services screen, the service list and the msisdn, and saves or
 * restores it through Icepick.
 */
package com.pelrero.pages.services.inactive;

import android.os.Bundle;

import com.pelrero.mvp.Model;
import com.pelrero.pages.services.ServiceInfoModel;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

public class InactiveServicesModel implements Model {

    @State ArrayList<ServiceInfoModel> inactiveServices;

    @State protected String msisdn;

    @Override
    public void saveInstanceState(Bundle toBundle) {
        Icepick.saveInstanceState(this, toBundle);
    }

    @Override
    public Model restoreInstanceState(Bundle bundle) {
        Icepick.restoreInstanceState(this, bundle);
        return this;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until set or restored.
     */
    public List<ServiceInfoModel> getInactiveServices() {
        return inactiveServices;
    }

    public void setInactiveServices(List<ServiceInfoModel> inactiveServices) {
        // Copies into an ArrayList so the field stays serializable for the bundle; a null argument
        // throws NullPointerException.
        this.inactiveServices = new ArrayList<>(inactiveServices);
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}
