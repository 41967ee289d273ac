/*
 * Adapts the blocking Retrofit calls of AuthenticationApi to RxJava Singles. Each method builds a
 * Single.create whose body runs when subscribed, passed through the inherited
 * subscribeOnWebServiceExecutor. A 2xx response emits its body. A non-2xx response is handed to
 * the inherited handleErrorResponse. A thrown exception becomes onError. The usual flow is
 * fetchBankIdPollingTicket to obtain a session id, then repeated pollBankIdAuthenticationStatus
 * with that id until it stops failing with BankIdLoginInProgressException.
 */
package com.pelrero.data.authentication;

import com.pelrero.data.executor.WebServiceExecutor;
import com.pelrero.data.net.WebService;
import com.pelrero.data.user.User;

import io.reactivex.Single;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AuthenticationWebService extends WebService implements AuthenticationService {

    private final AuthenticationApi authenticationApi;

    @Inject
    public AuthenticationWebService(
            AuthenticationApi authenticationApi,
            Retrofit retrofit,
            WebServiceExecutor webServiceExecutor) {
        super(retrofit, webServiceExecutor);
        this.authenticationApi = authenticationApi;
    }

    @Override public Single<User> authenticateUserBasic(final Credentials credentials) {

        // The Call is created inside the lambda, so nothing is sent until subscription, and every
        // new subscription issues a fresh request.
        return subscribeOnWebServiceExecutor(Single.create(emitter -> {
            Call<User> authenticateCall = authenticationApi.authBasic(credentials);

            try {
                Response<User> authenticateResponse = authenticateCall.execute();

                if(authenticateResponse.isSuccessful()) {
                    emitter.onSuccess(authenticateResponse.body());
                } else {
                    handleErrorResponse(emitter, authenticateResponse);
                }
            } catch(Exception e) {
                emitter.onError(e);
            }
        }));
    }

    @Override public Single<BankIdPollingTicket> fetchBankIdPollingTicket(final BankIdCredentials credentials) {

        return subscribeOnWebServiceExecutor(Single.create(emitter -> {

            Call<BankIdPollingTicket> bankIdTokenRequest = authenticationApi.bankIdAutoStartToken(credentials);

            try {

                Response<BankIdPollingTicket> tokenResponse = bankIdTokenRequest.execute();

                if(tokenResponse.isSuccessful()) {
                    emitter.onSuccess(tokenResponse.body());
                } else {
                    handleErrorResponse(emitter, tokenResponse);
                }

            } catch(Exception e) {
                emitter.onError(e);
            }

        }));
    }

    @Override public Single<User> pollBankIdAuthenticationStatus(final String sessionId) {

        // BankIdPoll extends User, so a finished poll is emitted directly as the User result.
        return subscribeOnWebServiceExecutor(Single.create(emitter -> {

            Call<BankIdPoll> pollCall = authenticationApi.bankIdStatusPolling(sessionId);

            try {

                Response<BankIdPoll> authenticateResponse = pollCall.execute();

                if(authenticateResponse.isSuccessful()) {

                    BankIdPoll bankIdPollUser = authenticateResponse.body();

                    // A still-running login is reported through the error channel, so a polling
                    // caller must treat BankIdLoginInProgressException as "try again" rather than
                    // as failure. If body() is null, this call throws and the catch below turns it
                    // into onError.
                    if(!bankIdPollUser.isInProgress()) {
                        emitter.onSuccess(bankIdPollUser);
                    } else {
                        emitter.onError(new BankIdLoginInProgressException());
                    }
                } else {
                    handleErrorResponse(emitter, authenticateResponse);
                }

            } catch(Exception e) {
                emitter.onError(e);
            }

        }));
    }

    @Override public Single<String> logout() {
        // There is no try/catch because Single.create routes an exception thrown by execute() to
        // onError. The emitted value is the response's status message, whatever the status code.
        return subscribeOnWebServiceExecutor(Single.create((emitter) -> {
            Response<?> logoutResponse = authenticationApi.logout().execute();
            emitter.onSuccess(logoutResponse.message());
        }));
    }

}
