/*
 * Contract for account storage: replace a user's accounts, list all accounts, and delete given
 * accounts while reporting a count.
 */
package com.pelrero.data.account;

import com.pelrero.data.user.User;

import io.reactivex.Single;

import java.util.Collection;
import java.util.List;

public interface AccountRepository {
    Single<User> updateAccountsByUser(User user);

    Single<List<Account>> getAllAccounts();

    Single<Integer> deleteAccounts(Collection<Account> accounts);

}
