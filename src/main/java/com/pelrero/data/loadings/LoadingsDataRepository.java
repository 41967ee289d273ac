/*
 * Serves the loadings for an msisdn as RxJava Singles, reading and writing ORMLite tables on the
 * storage executor and calling the usage service on the repository executor. A network fetch first
 * resolves the account's session token, then replaces the stored parent and child rows for that
 * msisdn and emits the saved object. When the cache is stale and the network also fails, the
 * stored record is returned with the network error attached.
 */
package com.pelrero.data.loadings;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.pelrero.data.DataRepository;
import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.usageinfo.UsageInfoService;
import com.pelrero.data.user.UserRepository;

import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import java.sql.SQLException;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Repository for the loadings of an msisdn. Uses storage as main source of data and refreshes it with
 * data from network if it is older than CACHING_TIME_MINUTES, or always when a refresh is forced.
 */
public class LoadingsDataRepository extends DataRepository implements LoadingsRepository {

    /**
     * Age in minutes after which a stored record is no longer served without a network attempt.
     */
    private static final int CACHING_TIME_MINUTES = 60;

    private final OpenDatabaseHelper openDatabaseHelper;
    private final UserRepository userRepository;
    private final UsageInfoService usageInfoService;

    @Inject
    public LoadingsDataRepository(OpenDatabaseHelper openDatabaseHelper,
                                   UserRepository userRepository,
                                   UsageInfoService usageInfoService,
                                   RepositoryExecutor repositoryExecutor,
                                   StorageExecutor storageExecutor) {
        super(repositoryExecutor, storageExecutor);
        this.openDatabaseHelper = openDatabaseHelper;
        this.userRepository = userRepository;
        this.usageInfoService = usageInfoService;
    }

    @Override
    public Single<Loadings> getLoadings(String msisdn, boolean forceRefresh) {
        // Only assembled here: no request is made unless this Single is subscribed, so the cached
        // path below does not call the network when the stored record is fresh.
        Single<Loadings> loadingsFromService = getLoadingsFromService(msisdn);
        // A forced refresh has no storage fallback, so a service error reaches the caller as an
        // error.
        if (forceRefresh) return loadingsFromService;

        // firstOrError turns a filtered-out record into an error, which falls through to the
        // service just as a storage error does. Example: a record saved 90 minutes ago fails
        // isUpToDate with 60 minutes, so the service is called; if the service also fails, the
        // same record is read again with that service error set as its failure.
        return subscribeOnRepositoryExecutor(getLoadingsFromStorage(msisdn, null)
                .toObservable()
                .filter(loadings -> loadings != null && loadings.isUpToDate(CACHING_TIME_MINUTES, TimeUnit.MINUTES))
                .firstOrError()
                .onErrorResumeNext(throwable -> {
                    Function<Throwable, Single<Loadings>> errorFunction = serviceError -> getLoadingsFromStorage(msisdn, serviceError);
                    return loadingsFromService.onErrorResumeNext(errorFunction);
                }));
    }

    private Single<Loadings> getLoadingsFromStorage(String msisdn, Throwable throwable) {
        return subscribeOnStorageExecutor(Single.fromCallable(() -> getLoadings(msisdn, throwable)));
    }

    /**
     * Looks up the parent row by msisdn, or builds an unsaved empty one with that id when none
     * exists, and sets the given throwable on it. The throwable is null on every read except the
     * fallback after a service error.
     */
    protected Loadings getLoadings(String msisdn, Throwable throwable) {
        try {
            Dao<Loadings, String> loadingsDao = openDatabaseHelper.getLoadingsDao();
            Loadings loadings = loadingsDao.queryBuilder().where().eq(Loadings.Columns.ID, msisdn).queryForFirst();
            if (loadings == null) {
                loadings = new Loadings();
                loadings.setId(msisdn);
            }

            loadings.setFailure(throwable);
            return loadings;

        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    private Single<Loadings> getLoadingsFromService(String msisdn) {
        return subscribeOnRepositoryExecutor(userRepository.getAccountByMsisdn(msisdn)
                .flatMap(account -> {
                    String sessionToken = account.getUser().getSessionToken();
                    return usageInfoService.getLoadings(msisdn, sessionToken)
                            .flatMap(loadings -> saveLoadings(loadings, msisdn));
                }));
    }

    private Single<Loadings> saveLoadings(Loadings loadings, String msisdn) {
        // The id comes from the msisdn, and the timestamp is taken now, so the 60-minute age check
        // starts at save time.
        loadings.setId(msisdn);
        loadings.setLastUpdated(System.currentTimeMillis());
        // Old child rows are deleted before the new ones are written; otherwise they would keep
        // the same parent id and reappear in the eager collection.
        return subscribeOnStorageExecutor(deleteLoadingsForMsisdn(msisdn)
                .map(integer -> {
                    try {
                        Dao<Loadings, String> loadingsDao = openDatabaseHelper.getLoadingsDao();
                        loadingsDao.createOrUpdate(loadings);
                        for (Loading loading : loadings.getLoadings()) {
                            // Points each child at its parent so that its loadings_fk column is
                            // set on create.
                            loading.setLoadings(loadings);
                            openDatabaseHelper.getLoadingDao().create(loading);
                        }
                        return loadings;

                    } catch (SQLException e) {
                        throw Exceptions.propagate(e);
                    }
                }));
    }

    @Override
    public Single<Boolean> deleteAllLoadings() {
        // The connection source is fetched on the calling thread when this Single is built; only
        // the two clears run on the storage executor, children first.
        return subscribeOnStorageExecutor(Single.just(openDatabaseHelper.getConnectionSource())
                .map(connectionSource -> {
                    try {
                        TableUtils.clearTable(connectionSource, Loading.class);
                        TableUtils.clearTable(connectionSource, Loadings.class);
                        return true;

                    } catch (SQLException e) {
                        throw Exceptions.propagate(e);
                    }
                }));
    }

    @Override
    public Single<Integer> deleteLoadingsForMsisdn(String msisdn) {
        return subscribeOnStorageExecutor(Single.just(openDatabaseHelper.getLoadingsDao())
                .map(accountDao -> {
                    // A missing row yields an unsaved placeholder with an empty list, so the
                    // result counts 0 deleted rows.
                    Loadings loadings = getLoadings(msisdn, null);
                    if (loadings == null) return 0;

                    try {
                        deleteLoadings(loadings.getLoadings());
                        return accountDao.delete(loadings);

                    } catch (SQLException e) {
                        throw Exceptions.propagate(e);
                    }
                }));
    }

    private void deleteLoadings(Collection<Loading> loadings) {
        if (loadings == null) return;

        try {
            for (Loading loading : loadings) {
                openDatabaseHelper.getLoadingDao().delete(loading);
            }
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

}
