/*
 * Contract for reading, deleting and session-refreshing stored users, and for finding an account
 * or user by phone number; every result is an RxJava Single.
 */
package com.pelrero.data.user;

import com.pelrero.data.account.Account;
import com.pelrero.data.authentication.Credentials;

import io.reactivex.Single;

import java.util.Collection;
import java.util.List;

public interface UserRepository {

    Single<List<User>> getAllUsers();

    Single<List<User>> getAllUsersWithUpdatedSessions();

    Single<Integer> deleteUsers(Collection<User> users);

    Single<Integer> deleteUser(User user);

    /**
     * Expects the user's expiry still in seconds; emits the saved user.
     */
    Single<User> updateUserSessionAccounts(final User user, Credentials credentials);

    Single<Account> getAccountByMsisdn(String msisdn);

    Single<User> getUserByMsisdn(String msisdn);

}
