/*
 * Holds the session id and auto-start token of one login attempt. The @State fields are written to
 * and read from a Bundle through Icepick, and restoreInstanceState returns this model so a call
 * can be chained.
 */
package com.pelrero.pages.login.bankid;

import android.os.Bundle;

import com.pelrero.mvp.Model;

import icepick.Icepick;
import icepick.State;

public class BankidLoginModel implements Model {

    /**
     * Public so the Icepick helper can assign it directly.
     */
    @State
    public String sessionId;
    @State
    public String autoStartToken;

    public BankidLoginModel() {

    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAutoStartToken() {
        return autoStartToken;
    }

    public void setAutoStartToken(String autoStartToken) {
        this.autoStartToken = autoStartToken;
    }

    @Override
    public void saveInstanceState(Bundle args) {
        Icepick.saveInstanceState(this, args);
    }

    @Override
    public BankidLoginModel restoreInstanceState(Bundle savedInstanceState) {
        Icepick.restoreInstanceState(this, savedInstanceState);
        return this;
    }

}
