/*
 * Holds the main screen's state. The selected msisdn, favorite flag and alias are saved and
 * restored through Icepick. The list of available subscription rows is not saved, so after a
 * restore it stays empty until the presenter maps subscriptions again.
 */
package com.pelrero.pages.main;

import android.os.Bundle;

import com.pelrero.mvp.Model;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

public class MainModel implements Model {
    @State
    String selectedMsisdn;

    private List<AvailableSubscriptionModel> availableSubscriptions;

    @State boolean isFavorite;
    @State String alias;

    @Override
    public void saveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public Model restoreInstanceState(Bundle savedState) {
        // Fills the @State fields and returns this same instance, so callers may keep either
        // reference.
        Icepick.restoreInstanceState(this, savedState);
        return this;
    }

    /**
     * Creates an empty list when needed, so callers never get null here, even after the setter was
     * given null.
     */
    public List<AvailableSubscriptionModel> getAvailableSubscriptions() {
        if (availableSubscriptions == null)
            availableSubscriptions = new ArrayList<>();

        return availableSubscriptions;
    }

    public void setAvailableSubscriptions(List<AvailableSubscriptionModel> availableSubscriptions) {
        this.availableSubscriptions = availableSubscriptions;
    }

    public String getSelectedMsisdn() {
        return selectedMsisdn;
    }

    public void setSelectedMsisdn(String msisdn) {
        this.selectedMsisdn = msisdn;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

}
