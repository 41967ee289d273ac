package com.pelrero.data.authentication;

import android.support.annotation.Keep;

/**
 * Body of the BankID login request: the personal number, or "" to sign in on this device.
 */
@Keep
public class BankIdCredentials {

    private String ssn;

    public String getSsn() {
        return ssn;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }
}
