/*
 * Callback through which an activity hands a login-app result back.
 */
package com.pelrero.pages.login.bankid;

import android.support.annotation.NonNull;

public interface BankIdResultListener {

    void onBankIdActivityResult(@NonNull BankIdActivityResultEvent event);

}
