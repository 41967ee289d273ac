/*
 * Carries the settings screen's msisdn, favourite flag, alias and colour, plus an optional
 * Subscription, for SettingsPresenter. The four @State fields move to and from a Bundle through
 * Icepick, so they survive both the launch intent and saved state. subscription is not annotated
 * and is lost on that round trip. asSettings turns the current values into a Settings object for
 * navigation.
 */
package com.pelrero.pages.main.settings;

import android.os.Bundle;

import com.pelrero.data.subscription.Subscription;
import com.pelrero.mvp.Model;

import icepick.Icepick;
import icepick.State;

/**
 * Settings model for the settings presenter.
 */
public class SettingsModel implements Model {
    /**
     * These fields are protected, which gives package access, so the Icepick helper in this
     * package can read and write them directly.
     */
    @State
    protected String msisdn;
    @State
    protected boolean isFavorite;
    @State
    protected String alias;
    @State
    protected String color;
    protected Subscription subscription;

    @Override
    public void saveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public Model restoreInstanceState(Bundle savedInstanceState) {
        // Returns this, so a caller can restore and use the model in one expression.
        Icepick.restoreInstanceState(this, savedInstanceState);

        return this;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public Settings asSettings() {
        return new Settings(getMsisdn(), getAlias(), getColor(), isFavorite());
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public Subscription getSubscription() {
        return subscription;
    }
}
