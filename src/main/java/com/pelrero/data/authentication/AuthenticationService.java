/*
 * Reactive authentication contract covering basic login, BankID start, BankID status polling and
 * logout, each yielding a single result or an error.
 */
package com.pelrero.data.authentication;

import com.pelrero.data.user.User;

import io.reactivex.Single;

public interface AuthenticationService {

    Single<User> authenticateUserBasic(Credentials credentials);

    Single<BankIdPollingTicket> fetchBankIdPollingTicket(BankIdCredentials credentials);

    Single<User> pollBankIdAuthenticationStatus(String sessionId);

    Single<String> logout();
}
