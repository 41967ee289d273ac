/*
 * Holds the BankID session id and whether login continues on another device, and moves both
 * through a Bundle via Icepick.
 */
package com.pelrero.pages.login.bankid.statuspolling;

import android.os.Bundle;

import com.pelrero.mvp.Model;

import icepick.Icepick;
import icepick.State;

public class BankIdStatusPollingModel implements Model {
    /**
     * Both fields are protected rather than private, so the Bundle helper in this package can read
     * and write them directly.
     */
    @State
    protected String sessionId;

    @State
    protected boolean fromOtherDevice;

    @Override
    public void saveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public BankIdStatusPollingModel restoreInstanceState(Bundle stateToRestore) {
        Icepick.restoreInstanceState(this, stateToRestore);
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setFromOtherDevice(boolean fromOtherDevice) {
        this.fromOtherDevice = fromOtherDevice;
    }

    public boolean isFromOtherDevice() {
        return fromOtherDevice;
    }
}
