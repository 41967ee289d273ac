/*
 * Gson model of a JSON error body, parsed by WebServiceException; its StatusCode field drives the
 * two checks below.
 */
package com.pelrero.data.net;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @SerializedName("AdditionalInfo")
    private String additionalInfo;

    @SerializedName("StatusCode")
    private int statusCode;

    @SerializedName("StatusMessage")
    private String statusMessage;

    @SerializedName("SubSystemFault")
    private SubSystemFault subSystemFault;

    @SerializedName("UserMessage")
    private String userMessage;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        // Debug text covering the code, message, info and nested fault; userMessage is left out.
        return "ErrorResponse{" +
                "Code=" + statusCode +
                ", Message='" + statusMessage + '\'' +
                ", Info='" + additionalInfo + '\'' +
                ", ErrorResponse=" + subSystemFault +
                '}';
    }

    /**
     * True only for body status code 12, whatever the HTTP code; WebServiceException checks the
     * HTTP code separately.
     */
    public boolean noValidSubscriptions() {
        return statusCode == 12;
    }

    public boolean notAuthenticated() {
        return statusCode == 9;
    }

}
