/*
 * BankID poll response: a User plus a status code, where code 200 means still in progress.
 */
package com.pelrero.data.authentication;

import com.google.gson.annotations.SerializedName;
import com.pelrero.data.user.User;

/* package */ class BankIdPoll extends User {

    @SerializedName("StatusCode") private int statusCode;

    /* package */ boolean isInProgress() {
        return statusCode == 200;
    }
}
