/*
 * Stores a user's accounts in the local database and keeps related rows consistent, with queries
 * on the storage executor and results delivered on the repository executor. updateAccountsByUser
 * replaces the user's stored accounts with those on the User, reassigns subscriptions whose phone
 * matches a new account, and strips each new phone from other stored accounts, deleting accounts
 * left without phones and users left without accounts. SQLException from any DAO call is rethrown
 * unchecked, so it reaches subscribers as an error.
 */
package com.pelrero.data.account;

import com.pelrero.data.DataRepository;
import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.user.User;

import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class AccountDataRepository extends DataRepository implements AccountRepository {


    private final OpenDatabaseHelper openDatabaseHelper;


    @Inject
    public AccountDataRepository(OpenDatabaseHelper openDatabaseHelper, RepositoryExecutor repositoryExecutor, StorageExecutor storageExecutor) {
        super(repositoryExecutor, storageExecutor);

        this.openDatabaseHelper = openDatabaseHelper;
    }

    @Override
    public Single<User> updateAccountsByUser(User user) {
        // Single.just captures the user at call time; the map body runs only on subscription, on
        // the storage executor.
        return subscribeOnStorageExecutor(Single.just(user)
                .map(user1 -> {
                    try {
                        // Subscriptions are read once up front and reused for every new account,
                        // so a subscription whose phone matches several new accounts ends up
                        // linked to the last one processed.
                        List<Subscription> existingSubscriptions = openDatabaseHelper.getSubscriptionDao().queryForAll();

                        List<Account> existingAccountsByUser = getAccountsByUser(user1);

                        //delete user accounts from DB
                        openDatabaseHelper.getAccountDao().delete(existingAccountsByUser);

                        // Read after this user's accounts are deleted and before the new ones are
                        // written, so the snapshot holds only accounts not found for this user,
                        // and the phone cleanup below never touches the new accounts.
                        List<Account> existingAccounts = openDatabaseHelper.getAccountDao().queryForAll();

                        //add new user accounts to DB
                        for (Account account : user1.getAccounts()) {
                            // set user to account
                            account.setUser(user1);

                            // createOrUpdate inserts when the id is unknown and updates otherwise,
                            // so the account is stored here before any subscription is pointed at
                            // it.
                            openDatabaseHelper.getAccountDao().createOrUpdate(account);

                            // update subscription accounts by phone
                            updateAccountSubscriptions(account, existingSubscriptions);


                            if (account.hasPhones()) {
                                // remove phones from previous accounts if exists in new accounts but has different ownership
                                for (String phone : account.getPhones()) {
                                    removePhoneFromExistingAccounts(phone, existingAccounts);
                                }
                            }
                        }

                        return user1;

                    } catch (SQLException e) {
                        throw Exceptions.propagate(e);
                    }

                }));

    }

    // remove phones from previous accounts if exists in new accounts but has different ownership
    private void removePhoneFromExistingAccounts(String phone, List<Account> existingAccounts) throws SQLException {
        for (Account existingAccount : existingAccounts) {

            if (existingAccount.getPhones() == null) continue;

            List<String> phones = new ArrayList<>(Arrays.asList(existingAccount.getPhones()));

            // Every phone equal to the given one is removed, repeats included: phones [A, B, A]
            // with phone A leave [B], and the account is then updated.
            boolean changed = false;
            Iterator<String> iterator = phones.iterator();
            while (iterator.hasNext()) {
                String existingAccountPhone = iterator.next();
                if (existingAccountPhone.equals(phone)) {
                    iterator.remove();
                    changed = true;
                }
            }

            if (changed) {
                // An account whose last phone was removed is deleted, and its user is refreshed
                // from the database so the accounts check below sees that deletion.
                if (phones.isEmpty()) {
                    final User user = existingAccount.getUser();

                    //remove account from db
                    openDatabaseHelper.getAccountDao().delete(existingAccount);

                    //refresh user
                    openDatabaseHelper.getUserDao().refresh(user);

                    // remove user if no other accounts exist
                    if (user.getAccounts().isEmpty()) {
                        openDatabaseHelper.getUserDao().delete(user);
                    }

                } else {
                    existingAccount.setPhone(phones.toArray(new String[phones.size()]));

                    openDatabaseHelper.getAccountDao().update(existingAccount);
                }
            }

        }
    }

    private void updateAccountSubscriptions(Account account, List<Subscription> existingSubscriptions) throws SQLException {
        for (Subscription subscription : existingSubscriptions) {
            // Exact string match through Account.hasPhone, with no normalisation of the phone
            // format.
            if (account.hasPhone(subscription.getPhone())) {
                subscription.setAccount(account);
                openDatabaseHelper.getSubscriptionDao().update(subscription);
            }
        }
    }

    private List<Account> getAccountsByUser(User user) {
        List<Account> existingAccountsByUser;
        try {
            // Matches the foreign key column against the username and treats a null result as an
            // empty list.
            existingAccountsByUser = openDatabaseHelper.getAccountDao().queryForEq(Account.Columns.USER_FK, user.getUsername());
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }

        if (existingAccountsByUser == null) {
            existingAccountsByUser = new ArrayList<>();
        }
        return existingAccountsByUser;
    }


    @Override
    public Single<List<Account>> getAllAccounts() {
        // The query runs inside map on the storage executor, and a null result becomes an empty
        // list.
        return subscribeOnStorageExecutor(Single.just(openDatabaseHelper.getAccountDao())
                .map(accountDatabaseHelper -> {

                    try {
                        final List<Account> accounts = openDatabaseHelper.getAccountDao().queryForAll();
                        if (accounts == null) {
                            return new ArrayList<>();
                        }

                        return accounts;

                    } catch (SQLException e) {
                        throw Exceptions.propagate(e);
                    }

                }));
    }

    @Override
    public Single<Integer> deleteAccounts(Collection<Account> accounts) {
        return subscribeOnStorageExecutor(Single.just(openDatabaseHelper.getAccountDao())
                .map(accountDatabaseHelper -> {

                    try {
                        // Emits the count the DAO reports as deleted.
                        return accountDatabaseHelper.delete(accounts);

                    } catch (SQLException e) {
                        throw Exceptions.propagate(e);
                    }
                }));

    }
}
