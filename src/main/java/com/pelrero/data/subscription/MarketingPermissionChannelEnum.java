package com.pelrero.data.subscription;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * MarketingPermissionChannelEnum is the different communication channels over which the user can be reached
 */
@Keep
public enum MarketingPermissionChannelEnum {

    /**
     * Gson reads and writes these lowercase names. A name not listed here deserializes to null.
     */
    @SerializedName("telephone")
    TELEPHONE,

    @SerializedName("sms")
    SMS,

    @SerializedName("email")
    EMAIL,

    UNDEFINED;

    /**
     * Uppercases the input first, so "sms" gives SMS. Null input throws NullPointerException.
     */
    public static MarketingPermissionChannelEnum fromValue(String v) {
        return valueOf(v.toUpperCase());
    }

    public String value() {
        return name();
    }

    /**
     * Lowercase, unlike value(), which returns the uppercase name.
     */
    @Override
    public String toString() {
        return super.toString().toLowerCase();
    }
}
