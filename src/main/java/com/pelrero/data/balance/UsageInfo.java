/*
 * Gson wrapper for a response; the balance stays null when the "Balance" key is absent.
 */
package com.pelrero.data.balance;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UsageInfo {
    @SerializedName(value = "Balance")
    protected Balance balance;

    public Balance getBalance() {
        return balance;
    }
}
