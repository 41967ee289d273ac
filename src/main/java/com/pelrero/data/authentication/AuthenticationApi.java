/*
 * Retrofit declarations for the authentication endpoints: basic login, starting a BankID session,
 * polling that session by id, and logout. Each method returns an unexecuted Call.
 */
package com.pelrero.data.authentication;

import com.pelrero.data.user.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AuthenticationApi {

    String AUTH_BASIC = "auth/basic";
    String AUTH_BANKID = "auth/bankId";
    String AUTH_LOGOUT = "auth/logout";
    String AUTH_BANKID_SESSIONID = "auth/bankId/{sessionId}";

    @POST(AUTH_BASIC)
    Call<User> authBasic(@Body Credentials credentials);

    @POST(AUTH_BANKID)
    Call<BankIdPollingTicket> bankIdAutoStartToken(@Body BankIdCredentials bankIdCredentials);

    @GET(AUTH_BANKID_SESSIONID)
    Call<BankIdPoll> bankIdStatusPolling(@Path("sessionId") String sessionId);

    @GET(AUTH_LOGOUT)
    Call<String> logout();

}
