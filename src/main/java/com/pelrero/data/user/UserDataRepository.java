/*
 * Repository over the stored users that also keeps their sessions alive. Reads and writes go
 * through the ORMLite user DAO on the storage executor. saveUser then hands the user to the
 * account repository. getAllUsersWithUpdatedSessions re-authenticates every expired user that
 * keeps its session, and the phone-number lookups build on its result. Concurrent callers share a
 * refresh that is already running for a username through userSubjectMap, which is guarded by lock.
 */
package com.pelrero.data.user;

import android.support.annotation.NonNull;

import com.pelrero.data.DataRepository;
import com.pelrero.data.account.Account;
import com.pelrero.data.account.AccountRepository;
import com.pelrero.data.authentication.AuthenticationService;
import com.pelrero.data.authentication.Credentials;
import com.pelrero.data.common.Session;
import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.tools.Loggers;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class UserDataRepository extends DataRepository implements UserRepository {

    private final OpenDatabaseHelper openDatabaseHelper;
    private final AccountRepository accountRepository;
    private final AuthenticationService authenticationService;
    /**
     * Username to running refresh; a finished refresh leaves a null value rather than removing the
     * key, and null means none is running.
     */
    protected Map<String, UserRefreshSubjectDelegate> userSubjectMap = new HashMap<>();
    private final Object lock = new Object();

    @Inject
    public UserDataRepository(OpenDatabaseHelper openDatabaseHelper, AccountRepository accountRepository, AuthenticationService authenticationService, RepositoryExecutor repositoryExecutor, StorageExecutor storageExecutor) {
        super(repositoryExecutor, storageExecutor);
        this.openDatabaseHelper = openDatabaseHelper;
        this.accountRepository = accountRepository;
        this.authenticationService = authenticationService;
    }

    /**
     * SQL failures are rethrown as runtime errors and reach the subscriber as onError; the result
     * is whatever the account repository's update emits.
     */
    public Single<User> saveUser(final User user) {
        return subscribeOnStorageExecutor(Single.just(user)
                .flatMap(userToSave -> {
                    try {
                        openDatabaseHelper.getUserDao().createOrUpdate(userToSave);
                    } catch (SQLException e) {
                        throw Exceptions.propagate(e);
                    }
                    return accountRepository.updateAccountsByUser(user);
                }));
    }

    @Override
    public Single<List<User>> getAllUsers() {
        // The DAO is fetched at call time, while the query itself runs at subscription on the
        // storage executor.
        return subscribeOnStorageExecutor(Single.just(openDatabaseHelper.getUserDao())
                .map(userDao -> {
                    try {
                        return userDao.queryForAll();
                    } catch (SQLException e) {
                        throw Exceptions.propagate(e);
                    }
                }));
    }


    @Override
    public Single<List<User>> getAllUsersWithUpdatedSessions() {
        // Runs a full query synchronously on the calling thread just to record the count of all
        // stored users, before the returned Single is even subscribed.
        List<User> users = getAllUsers().blockingGet();
        Session.setNumberLoggedInUsers(users.size());
        // A second query at subscription yields the users that are actually processed.
        return subscribeOnRepositoryExecutor(getAllUsers()
                .flatMapObservable(Observable::fromIterable)
                .concatMap(user -> {
                    // Only users that are expired and keep their session get refreshed; expired
                    // users without keepSession pass through unchanged.
                    if (user.isSessionExpired() && user.isKeepSession()) {
                        // Reuse a refresh already running for this user instead of starting another one
                        synchronized (lock) {
                            // If a refresh for this username is already registered, this caller
                            // joins its subject; otherwise a new refresh is started and registered
                            // while the lock is still held.
                            return userSubjectMap.get(user.getUsername()) == null ? refreshUserSession(user) : userSubjectMap.get(user.getUsername()).getSubject();
                        }
                    } else {
                        return Observable.just(user);
                    }
                })
                .toList()
        );
    }

    @NonNull
    private Observable<User> refreshUserSession(User user) {
        UserRefreshSubjectDelegate userRefreshSubjectDelegate = new UserRefreshSubjectDelegate();
        userSubjectMap.put(user.getUsername(), userRefreshSubjectDelegate);
        // savePassword mirrors keepSession, which is true on this path, so
        // updateUserSessionAccounts also stores the password.
        Credentials credentials = new Credentials();
        credentials.setUsername(user.getUsername());
        credentials.setPassword(user.getPassword());
        credentials.setSavePassword(user.isKeepSession());
        return subscribeOnRepositoryExecutor(authenticationService.authenticateUserBasic(credentials)
                .flatMap(loggedInUser -> this.updateUserSessionAccounts(loggedInUser, credentials))
                .flatMap(userToUpdate -> {
                             userToUpdate.setKeepSession(user.isKeepSession());
                             userToUpdate.setPassword(user.getPassword());
                             return saveUser(userToUpdate);
                         }
                )
                .map(refreshedUser -> {
                    // Joined callers are notified before the entry is cleared.
                    userRefreshSubjectDelegate.userRefreshed(refreshedUser);
                    synchronized (lock) {
                        userSubjectMap.put(user.getUsername(), null);
                    }
                    return refreshedUser;
                })
                .doOnError(throwable -> {
                    // Callers that joined this refresh get the error too, before the entry is
                    // cleared so that the next call starts a fresh refresh.
                    userRefreshSubjectDelegate.onError(throwable);
                    synchronized (lock) {
                        userSubjectMap.put(user.getUsername(), null);
                    }
                })
                .toObservable()
        );
    }

    @Override
    public Single<Integer> deleteUsers(Collection<User> users) {
        return subscribeOnStorageExecutor(Single.just(openDatabaseHelper.getUserDao())
                .map(ormLiteDao -> {
                            try {
                                return ormLiteDao.delete(users);
                            } catch (SQLException e) {
                                throw Exceptions.propagate(e);
                            }
                        }
                ));

    }

    @Override
    public Single<Integer> deleteUser(User user) {
        return subscribeOnStorageExecutor(Single.just(openDatabaseHelper.getUserDao())
                .map(ormLiteDao -> {
                            try {
                                return ormLiteDao.delete(user);
                            } catch (SQLException e) {
                                throw Exceptions.propagate(e);
                            }
                        }
                ));
    }

    @Override
    public Single<Account> getAccountByMsisdn(String msisdn) {
        // Flattens the accounts of all users, with sessions refreshed first, and keeps those
        // holding the phone number. singleOrError fails with NoSuchElementException when none
        // match and IllegalArgumentException when more than one does. The log line runs on any
        // upstream error, not only a missing match.
        return subscribeOnRepositoryExecutor(getAllUsersWithUpdatedSessions()
                        .flatMapObservable(Observable::fromIterable)
                        .concatMap(user -> Observable.fromIterable(user.getAccounts()))
                        .filter(account -> account.hasPhone(msisdn))
                        .singleOrError()
                        .doOnError(throwable -> Loggers._lifecycle.info("Can't find account with msisdn: " + msisdn))
                        .map(account -> {
                                    // A user that does not keep its session is never refreshed and
                                    // can still be expired here. Subscribers then receive a
                                    // RuntimeException whose cause is SessionExpiredException.
                                    if (account.getUser().isSessionExpired()) {
                                        throw Exceptions.propagate(new SessionExpiredException());
                                    }
                                    return account;
                                }
                        )
        );

    }

    @Override
    public Single<User> getUserByMsisdn(String msisdn) {
        // Same matching rules as getAccountByMsisdn, with no expiry check on the result.
        return subscribeOnRepositoryExecutor(getAllUsersWithUpdatedSessions()
                        .flatMapObservable(Observable::fromIterable)
                        .concatMap(user -> Observable.fromIterable(user.getAccounts()))
                        .filter(account -> account.hasPhone(msisdn))
                        .singleOrError()
                        .doOnError(throwable -> Loggers._lifecycle.info("Can't find User with msisdn: " + msisdn))
                        .map(Account::getUser)
                        // ORMLite's object cache keeps the user as it was saved at login, with the accounts of
                        // the login answer, which hold no subscriptions: read its accounts and their
                        // subscriptions from the tables again
                        .map(user -> {
                            try {
                                openDatabaseHelper.getUserDao().refresh(user);
                                for (Account account : user.getAccounts()) {
                                    openDatabaseHelper.getAccountDao().refresh(account);
                                }
                            } catch (SQLException e) {
                                throw Exceptions.propagate(e);
                            }
                            return user;
                        })
        );
    }

    @Override
    public Single<User> updateUserSessionAccounts(final User user, Credentials credentials) {
        if (credentials.isSavePassword()) {
            user.setKeepSession(true);
            user.setPassword(credentials.getPassword());
        }
        // The server sends a timeout in seconds; turn it into an absolute expiry time
        Calendar time = Calendar.getInstance();
        // E.g. a timeout of 3600 taken at time T gives T plus 3,600,000 ms; the cast keeps only
        // the low 32 bits of larger values.
        time.add(Calendar.SECOND, (int)user.getSessionTokenExpiryTime());
        user.setSessionTokenExpiryTime(time.getTimeInMillis());
        return saveUser(user);
    }
}
