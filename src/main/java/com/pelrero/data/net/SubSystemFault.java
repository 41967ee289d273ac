/*
 * Gson model of the nested SubSystemFault object in a JSON error body, exposed read-only through
 * getters and printed inside ErrorResponse.toString.
 */
package com.pelrero.data.net;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Kept from shrinking because Gson fills these fields by reflection from their serialized names.
 */
@Keep
public class SubSystemFault {

    @SerializedName("Method")
    private String method;

    @SerializedName("ReferenceId")
    private String referenceId;

    /**
     * Separate from the outer ErrorResponse status code, and 0 when the JSON omits it.
     */
    @SerializedName("StatusCode")
    private int statusCode;

    @SerializedName("StatusMessage")
    private String statusMessage;

    @Override
    public String toString() {
        return "SubSystemFault{" +
                "referenceId='" + referenceId + '\'' +
                ", method='" + method + '\'' +
                ", statusCode=" + statusCode +
                ", statusMessage='" + statusMessage + '\'' +
                '}';
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getMethod() {
        return method;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

}
