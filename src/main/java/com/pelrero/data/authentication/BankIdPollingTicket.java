/*
 * Reply to starting BankID, holding an auto-start token and the session id that is later polled.
 */
package com.pelrero.data.authentication;

import com.google.gson.annotations.SerializedName;

public class BankIdPollingTicket {

    @SerializedName("AutoStartToken") public String autoStartToken;
    @SerializedName("SessionId") public String sessionId;
}
