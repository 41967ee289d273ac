package com.pelrero.pages.login.bankid;

import android.content.Intent;

/**
 * The result of the BankID app, handed from the login activity to the BankID login page.
 */
public class BankIdActivityResultEvent {

    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public BankIdActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
