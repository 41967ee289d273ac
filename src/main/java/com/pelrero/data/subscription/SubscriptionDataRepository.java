/*
 * Keeps each phone number's subscription in a local ORMLite database and refreshes it from the
 * remote subscription service. A service fetch first finds the account that owns the msisdn, uses
 * that account's user session token for the request, then writes the child records and the
 * subscription row before emitting the saved object. Every child record and the subscription row
 * share the msisdn as their id, so reads and deletes for one phone line up across tables.
 * Database-only work is scheduled on the storage executor and chains that mix network and storage
 * on the repository executor, through helpers inherited from the base class.
 */
package com.pelrero.data.subscription;

import android.support.annotation.NonNull;
import android.util.Log;

import com.j256.ormlite.table.TableUtils;
import com.pelrero.data.DataRepository;
import com.pelrero.data.account.Account;
import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.tools.ErrorsHelper;
import com.pelrero.data.user.User;
import com.pelrero.data.user.UserRepository;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class SubscriptionDataRepository extends DataRepository implements SubscriptionRepository {

    private static final int CACHING_TIME_MINUTES = 60;
    /**
     * Hands out one DAO per stored table, plus the connection source used to clear tables.
     */
    private final OpenDatabaseHelper openDatabaseHelper;
    /**
     * Maps an msisdn to its account, whose user holds the session token for every service call
     * here.
     */
    private final UserRepository userRepository;
    private final SubscriptionService subscriptionService;

    @Inject
    public SubscriptionDataRepository(
        OpenDatabaseHelper openDatabaseHelper,
        SubscriptionService subscriptionService,
        UserRepository userRepository,
        RepositoryExecutor repositoryExecutor,
        StorageExecutor storageExecutor
    ) {
        // The base class keeps both executors and supplies the subscribeOnRepositoryExecutor and
        // subscribeOnStorageExecutor helpers used by every Single-returning method below.
        super(repositoryExecutor, storageExecutor);
        this.openDatabaseHelper = openDatabaseHelper;
        this.subscriptionService = subscriptionService;
        this.userRepository = userRepository;
    }

    @Override
    public Single<List<Subscription>> getAllSubscriptions(boolean forceUpdate) {
        // A forced update refreshes every phone of every account of every user from the service.
        // With 2 users holding one account of 2 phones each, this makes 4 service calls and emits
        // a list of 4. flatMap may interleave users, so the order across users is not fixed, and
        // any single failure fails the whole list.
        if (forceUpdate) {
            return subscribeOnRepositoryExecutor(userRepository.getAllUsersWithUpdatedSessions()
                .flatMapObservable(Observable::fromIterable)
                .flatMap(user -> getAllSubscriptionsForAccounts(user.getAccounts()))
                .toList()
            );
        }
        // Without a forced update no network call is made, and only rows already stored are
        // returned.
        return getAllSubscriptionsFromStorage();
    }

    @Override
    public Single<List<Subscription>> getAllSubscriptionsForUser(User user) {
        // The list follows account order, then phone order, because the helper below uses
        // concatMap.
        return subscribeOnRepositoryExecutor(getAllSubscriptionsForAccounts(user.getAccounts())
            .toList()
        );
    }

    private Observable<Subscription> getAllSubscriptionsForAccounts(Collection<Account> accounts) {
        // concatMap waits for each phone's fetch and save to finish before it starts the next one,
        // so requests go out one at a time. An empty account collection or an empty phones array
        // gives an empty stream.
        return subscribeOnRepositoryExecutor(Observable.fromIterable(accounts)
            .concatMap(account -> Observable.fromArray(account.getPhones())
                .concatMap(phone -> getSubscription(phone).toObservable()))
        );
    }

    @Override
    public Single<Subscription> getSubscription(String msisdn) {
        // Always goes to the service and saves the result; getCachedSubscription below is the
        // read-only path.
        return getSubscriptionFromService(msisdn);
    }

    @Override
    public Single<Subscription> getCachedSubscription(String msisdn) {
        return getSubscriptionFromStorage(msisdn);
    }

    private Single<Subscription> getSubscriptionFromStorage(String msisdn) {
        // Single.just evaluates getSubscriptionDao() right away on the caller's thread; only the
        // query inside map runs on the storage executor.
        return subscribeOnStorageExecutor(
            Single.just(openDatabaseHelper.getSubscriptionDao())
                .map(dao -> {
                    try {
                        Subscription subscription = dao.queryBuilder().where().eq("_id", msisdn).queryForFirst();
                        // A phone with no stored row gets a new, unsaved Subscription that carries
                        // only the phone, so callers never receive null.
                        if (subscription == null) {
                            subscription = new Subscription();
                            subscription.setPhone(msisdn);
                        } else {
                            // Reloads the found object's fields from its row through the DAO
                            // before it is returned.
                            dao.refresh(subscription);
                        }
                        return subscription;
                    } catch (SQLException e) {
                        // Exceptions.propagate wraps the checked SQLException in a runtime
                        // exception so it can leave the lambda and reach the subscriber as an
                        // error.
                        throw Exceptions.propagate(e);
                    }
                })
        );
    }

    private Single<List<Subscription>> getAllSubscriptionsFromStorage() {
        return subscribeOnStorageExecutor(
            Single.just(openDatabaseHelper.getSubscriptionDao())
                .map(dao -> {
                    try {
                        List<Subscription> subscriptions = dao.queryForAll();
                        // A null result is turned into an empty list, so subscribers always get a
                        // list.
                        if (subscriptions == null) {
                            subscriptions = new ArrayList<>();
                        }
                        return subscriptions;
                    } catch (SQLException e) {
                        throw Exceptions.propagate(e);
                    }
                })
        );
    }

    private Single<Subscription> getSubscriptionFromService(final String msisdn) {
        // The response is saved before it is emitted, so the caller gets the same object that was
        // stored, with its key, timestamp and colour filled in.
        return subscribeOnRepositoryExecutor(userRepository.getAccountByMsisdn(msisdn)
            .flatMap(account -> {
                String token = account.getUser().getSessionToken();
                return subscriptionService.getSubscription(msisdn, token)
                    .flatMap(subscription -> saveSubscription(account, subscription, msisdn));
            })
        );
    }

    @NonNull
    private Single<Subscription> saveSubscription(Account account, Subscription subscription, String msisdn) {
        // fromCallable defers all of the writes until the Single is subscribed.
        return subscribeOnRepositoryExecutor(Single.fromCallable(() -> {
            // The phone is the subscription's key and is taken from the request, not from the
            // response.
            subscription.setPhone(msisdn);
            subscription.setPrepaidDefaultName();
            subscription.setAccount(account);
            subscription.setLastUpdated(System.currentTimeMillis());
            // The default colour only survives for a phone with no stored row, because
            // createOrUpdateSubscription copies the stored colour over it.
            if (subscription.getColor() == null) {
                subscription.setColor("DEEP_PURPLE");
            }
            try {
                // Save all the data to database
                if (subscription.getUserInfo() != null) {
                    // Giving each child the msisdn as its id makes createOrUpdate replace that
                    // phone's previous child row rather than add another one; the same pattern
                    // repeats for each child type below.
                    subscription.getUserInfo().setId(msisdn);
                    openDatabaseHelper.getUserInfoDao().createOrUpdate(subscription.getUserInfo());
                }
                if (subscription.getCustomerInfo() != null) {
                    subscription.getCustomerInfo().setId(msisdn);
                    openDatabaseHelper.getCustomerInfoDao().createOrUpdate(subscription.getCustomerInfo());
                }
                if (subscription.getLegalResponsible() != null) {
                    subscription.getLegalResponsible().setId(msisdn);
                    openDatabaseHelper.getLegalResponsibleDao().createOrUpdate(subscription.getLegalResponsible());
                }
                if (subscription.getInvoiceReceiver() != null) {
                    subscription.getInvoiceReceiver().setId(msisdn);
                    openDatabaseHelper.getInvoiceReceiverDao().createOrUpdate(subscription.getInvoiceReceiver());
                }
                if (subscription.getCompleteMsisdn() != null) {
                    subscription.getCompleteMsisdn().setId(msisdn);
                    openDatabaseHelper.getMsisdnDao().createOrUpdate(subscription.getCompleteMsisdn());
                }
                if (subscription.getCommitment() != null) {
                    subscription.getCommitment().setId(msisdn);
                    openDatabaseHelper.getCommitmentDao().createOrUpdate(subscription.getCommitment());
                }
                if (subscription.getSimCard() != null) {
                    subscription.getSimCard().setId(msisdn);
                    openDatabaseHelper.getSimCardDao().createOrUpdate(subscription.getSimCard());
                }
            } catch (SQLException e) {
                throw Exceptions.propagate(e);
            }

            // Child rows are already written at this point, before the subscription row below.
            return createOrUpdateSubscription(subscription);
        }));
    }

    @NonNull
    private Subscription createOrUpdateSubscription(Subscription subscription) {
        try {
            Subscription savedSubscription = openDatabaseHelper.getSubscriptionDao()
                .queryBuilder()
                .where()
                .eq("_id", subscription.getPhone())
                .queryForFirst();
            // The fresh object replaces the stored row; only the colour and the favourite, which
            // the user sets on this phone, are taken over from it.
            if (savedSubscription != null) {
                // For example, if the stored row has a colour the user picked and favourite set to
                // true, while the service sent no colour, the default set earlier is replaced by
                // that stored colour and favourite stays true.
                subscription.setColor(savedSubscription.getColor());
                subscription.setFavorite(savedSubscription.getFavorite());
            }
            // createOrUpdate inserts or overwrites the row according to the subscription's id.
            openDatabaseHelper.getSubscriptionDao().createOrUpdate(subscription);
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
        return subscription;
    }

    @Override
    public Single<Subscription> updateSubscription(Subscription subscription) {
        return subscribeOnStorageExecutor(
            Single.just(subscription)
                .map(value -> {
                    try {
                        // update only changes a row that already exists and does not insert a
                        // missing one; the object passed in is emitted either way.
                        openDatabaseHelper.getSubscriptionDao().update(value);
                    } catch (SQLException e) {
                        throw Exceptions.propagate(e);
                    }
                    return value;
                })
        );
    }

    @Override
    public void updateSubscriptionWithFavoriteFalse(Subscription subscription) {
        try {
            // Runs synchronously on the caller's thread, unlike the Single-returning methods, and
            // also changes the object passed in.
            subscription.setFavorite(false);
            openDatabaseHelper.getSubscriptionDao().createOrUpdate(subscription);
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    @Override
    public Single<Subscription> getSubscriptionWithSimCard(String msisdn) {
        // getSubscription always fetches and saves from the service first, so the second call
        // happens only when that response came without a SIM card.
        return subscribeOnRepositoryExecutor(getSubscription(msisdn)
            .flatMap(subscription -> {
                if (subscription.getSimCard() != null) {
                    return Single.just(subscription);
                } else {
                    // No SimCard saved in ORM
                    return getSimCardFromService(msisdn)
                        .flatMap(simCard -> updateSubscriptionWithSimCard(subscription, simCard));
                }
            })
        );
    }

    @Override
    public Single<Status> updateSubscriptionWithAlias(final String msisdn, final String newAlias, final boolean isFavorite) {
        // blockingGet blocks the calling thread until the storage read finishes. For a phone with
        // no row, the blank subscription from storage is inserted here carrying just the phone and
        // the new alias.
        Subscription subscription = getCachedSubscription(msisdn).blockingGet();
        subscription.setAlias(newAlias);
        try {
            openDatabaseHelper.getSubscriptionDao().createOrUpdate(subscription);
        } catch (SQLException e) {
            // A local write failure is logged and reported but not thrown, so the remote alias
            // update below is still sent.
            failSilently(msisdn, e);
        }
        // Emits the Status returned by the service; the local alias has already been written
        // before anyone subscribes.
        return userRepository.getAccountByMsisdn(msisdn)
            .flatMap(account -> {
                String userSessionToken = account.getUser().getSessionToken();
                return subscriptionService.updateAlias(msisdn, newAlias, userSessionToken);
            });
    }

    private void failSilently(String msisdn, SQLException sqlException) {
        String message = "Silently failing updating local database for msisdn: '" + msisdn + "'";
        // Logs under the class name, then reports a new SQLException carrying the msisdn, with the
        // original exception as its cause.
        Log.e(getClass().getName(), message, sqlException);

        ErrorsHelper.report(new SQLException(message, sqlException));
    }

    private Single<SimCard> getSimCardFromService(String msisdn) {
        return userRepository.getAccountByMsisdn(msisdn)
            .flatMap(account -> {
                String userSessionToken = account.getUser().getSessionToken();
                return subscriptionService.getSimCard(msisdn, userSessionToken);
            }
        );
    }

    private Single<Subscription> updateSubscriptionWithSimCard(Subscription subscription, SimCard simCard) {
        return subscribeOnStorageExecutor(Single.just(openDatabaseHelper.getSimCardDao())
            .flatMap(dao -> {
                // The SIM card takes the phone as its id, matching the key used for the other
                // child rows.
                simCard.setId(subscription.getPhone());
                simCard.setLastUpdated(System.currentTimeMillis());
                try {
                    openDatabaseHelper.getSimCardDao().createOrUpdate(simCard);
                } catch (SQLException e) {
                    throw Exceptions.propagate(e);
                }
                subscription.setSimCard(simCard);
                // The subscription row already exists because getSubscription saved it, so the
                // update here can link the SIM card to it.
                return updateSubscription(subscription);
            })
        );
    }

    @Override
    public Single<Boolean> deleteAllSubscriptions() {
        // Clears every child table and then the subscription table, emitting true on success; the
        // first failure stops the sequence, and the tables after it keep their rows.
        return subscribeOnStorageExecutor(Single.just(openDatabaseHelper.getConnectionSource())
            .map(connectionSource -> {
                try {
                    TableUtils.clearTable(connectionSource, UserInfo.class);
                    TableUtils.clearTable(connectionSource, CustomerInfo.class);
                    TableUtils.clearTable(connectionSource, LegalResponsible.class);
                    TableUtils.clearTable(connectionSource, InvoiceReceiver.class);
                    TableUtils.clearTable(connectionSource, Msisdn.class);
                    TableUtils.clearTable(connectionSource, Commitment.class);
                    TableUtils.clearTable(connectionSource, SimCard.class);
                    TableUtils.clearTable(connectionSource, Subscription.class);
                } catch (SQLException e) {
                    throw Exceptions.propagate(e);
                }
                return true;
            })
        );
    }

    @Override
    public Single<Integer> deleteSubscription(Subscription subscription) {
        // Deletes the child rows and then the subscription row, emitting 1 once all eight deletes
        // have run.
        return subscribeOnRepositoryExecutor(Single.just(subscription)
            .map(value -> {
                try {
                    openDatabaseHelper.getUserInfoDao().delete(value.getUserInfo());
                    openDatabaseHelper.getCustomerInfoDao().delete(value.getCustomerInfo());
                    openDatabaseHelper.getLegalResponsibleDao().delete(value.getLegalResponsible());
                    openDatabaseHelper.getInvoiceReceiverDao().delete(value.getInvoiceReceiver());
                    openDatabaseHelper.getMsisdnDao().delete(value.getCompleteMsisdn());
                    openDatabaseHelper.getCommitmentDao().delete(value.getCommitment());
                    openDatabaseHelper.getSimCardDao().delete(value.getSimCard());
                    openDatabaseHelper.getSubscriptionDao().delete(value);
                } catch (SQLException e) {
                    throw Exceptions.propagate(e);
                }
                return 1;
            })
        );
    }
}
