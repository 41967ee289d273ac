/*
 * Keeps the subscriber's balance in the local ORMLite database, keyed by msisdn. getBalance always
 * goes to the network. It looks up the account for the msisdn, requests usage info with the user's
 * session token, and hands the returned Balance to saveBalance. saveBalance removes the stored
 * tree for that msisdn and writes the new one before emitting it. Writes go through
 * subscribeOnStorageExecutor and lookups through subscribeOnRepositoryExecutor. The private
 * helpers walk the object tree level by level, and each turns an SQLException into an unchecked
 * exception, so any failure ends the surrounding Single with an error.
 */
package com.pelrero.data.balance;

import com.j256.ormlite.table.TableUtils;
import com.pelrero.data.DataRepository;
import com.pelrero.data.account.Account;
import com.pelrero.data.balance.details.BalanceDetail;
import com.pelrero.data.balance.details.BalanceDetailRow;
import com.pelrero.data.balance.details.BalanceDetails;
import com.pelrero.data.balance.donut.Donut;
import com.pelrero.data.balance.donut.DonutQuota;
import com.pelrero.data.balance.donut.DonutQuotas;
import com.pelrero.data.balance.donut.Donuts;
import com.pelrero.data.balance.quota.Quota;
import com.pelrero.data.balance.quota.QuotaUsage;
import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.usageinfo.UsageInfoService;
import com.pelrero.data.user.UserRepository;

import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;

import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BalanceDataRepository extends DataRepository implements BalanceRepository {

    protected static int CACHING_TIME_MINUTES = 60;
    protected static TimeUnit CACHING_TIME_UNIT = TimeUnit.MINUTES;

    private final OpenDatabaseHelper openDatabaseHelper;
    private final UserRepository userRepository;
    private final UsageInfoService usageInfoService;

    @Inject
    public BalanceDataRepository(OpenDatabaseHelper openDatabaseHelper,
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
    public Single<Boolean> deleteAllBalances() {

        // Single.just evaluates getConnectionSource when this Single is built, on the caller's
        // thread; only the clearing in map runs after subscription.
        return subscribeOnStorageExecutor(Single
                .just(openDatabaseHelper.getConnectionSource())
                .map((connectionSource) -> {
                    try {
                        // Clears all balance related tables
                        TableUtils.clearTable(connectionSource, QuotaUsage.class);
                        TableUtils.clearTable(connectionSource, Quota.class);
                        TableUtils.clearTable(connectionSource, DonutQuota.class);
                        TableUtils.clearTable(connectionSource, DonutQuotas.class);
                        TableUtils.clearTable(connectionSource, Donut.class);
                        TableUtils.clearTable(connectionSource, Donuts.class);
                        TableUtils.clearTable(connectionSource, BalanceDetailRow.class);
                        TableUtils.clearTable(connectionSource, BalanceDetail.class);
                        TableUtils.clearTable(connectionSource, BalanceDetails.class);
                        TableUtils.clearTable(connectionSource, Balance.class);
                    } catch(SQLException e) {
                        // Exceptions.propagate wraps the checked SQLException in a
                        // RuntimeException, so the Single ends in onError instead of emitting
                        // true.
                        throw Exceptions.propagate(e);
                    }

                    return true;
                }));
    }

    @Override
    public Single<Integer> deleteBalanceForMsisdn(final String msisdn) {

        return subscribeOnStorageExecutor(
                Single.just(msisdn).map((msisdnParam) -> {

                    // Only the id is set here. refresh then loads the stored row for this msisdn,
                    // and foreignAutoRefresh fills its children so the delete helpers can walk
                    // them.
                    Balance balance = new Balance();
                    balance.setId(msisdn);

                    try {
                        openDatabaseHelper.getBalanceDao().refresh(balance);

                        deleteBalanceDetails(balance.getBalanceDetails());
                        // getDonutsRaw never returns null, so deleteDonuts always runs, with an
                        // empty Donuts when nothing was stored.
                        deleteDonuts(balance.getDonutsRaw());
                        deleteQuotaUsage(balance.getQuotaUsage());

                        // Returns the number of balance rows removed, which is 0 when no row
                        // existed for the msisdn.
                        return openDatabaseHelper.getBalanceDao().delete(balance);

                    } catch(SQLException e) {
                        throw Exceptions.propagate(e);
                    }
                }));
    }

    @Override
    public Single<Balance> getBalance(String msisdn) {
        // Always fetch balance from service
        return getBalanceFromService(msisdn);
    }

    /**
     * The flatMap chain emits only after saveBalance completes, so the returned Balance has
     * already been stored. A failure in the account lookup, the request or the save ends the chain
     * with that error.
     */
    private Single<Balance> getBalanceFromService(String msisdn) {
        return subscribeOnRepositoryExecutor(
                userRepository.getAccountByMsisdn(msisdn)
                        .flatMap((Account account) -> {
                            // The account user's session token is passed with the msisdn to
                            // getUsageInfo.
                            String userToken = account.getUser().getSessionToken();

                            return usageInfoService.getUsageInfo(msisdn, userToken)
                                    .flatMap(usageInfo -> {

                                        Balance balance = usageInfo.getBalance();
                                        return saveBalance(balance, msisdn);
                                    });
                        }));

    }

    /**
     * Deleting first removes the old children, whose rows would otherwise remain next to the new
     * ones created below. The map step runs only after the delete succeeded.
     */
    private Single<Balance> saveBalance(final Balance balance, final String msisdn) {

        // Assign the msisdn as id as well
        balance.setId(msisdn);
        // Set timestamp
        balance.setLastUpdated(System.currentTimeMillis());

        // 1. Delete entry
        // 2. Insert new data
        return subscribeOnStorageExecutor(
                deleteBalanceForMsisdn(msisdn).map((Integer integer) -> {

                    try {
                        // The balance row is written before its children. It is written again at
                        // the end, after the children exist.
                        openDatabaseHelper.getBalanceDao().createOrUpdate(balance);

                        saveBalanceDetails(balance.getBalanceDetails());
                        // Because getDonutsRaw never returns null, a Donuts row is created even
                        // when the reply carried no donuts.
                        saveDonuts(balance.getDonutsRaw());
                        saveQuotaUsage(balance.getQuotaUsage());

                        // This second write stores the foreign-key columns again, now that each
                        // child object has gone through its create call.
                        openDatabaseHelper.getBalanceDao().update(balance);
                        return balance;
                    } catch(SQLException e) {
                        throw Exceptions.propagate(e);
                    }
                }));
    }

    /**
     * The children are deleted before their container. A null container, as when the stored
     * balance had no details, is skipped.
     */
    private void deleteBalanceDetails(BalanceDetails balanceDetails) {

        if (balanceDetails == null) {
            return;
        }

        try {
            for (BalanceDetail balanceDetail : balanceDetails.getBalanceDetails()) {
                deleteBalanceDetail(balanceDetail);
            }

            openDatabaseHelper.getBalanceDetailsDao().delete(balanceDetails);
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    private void deleteBalanceDetail(BalanceDetail balanceDetail) {

        try {

            // Delete the child rows of the detail first, then the detail itself.
            for (BalanceDetailRow row : balanceDetail.getBalanceDetailRows()) {
                deleteBalanceDetailRow(row);
            }

            openDatabaseHelper.getBalanceDetailDao().delete(balanceDetail);
        } catch(SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    private void deleteBalanceDetailRow(BalanceDetailRow row) {

        try {
            openDatabaseHelper.getBalanceDetailRowDao().delete(row);
        } catch(SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    /**
     * Each donut is removed together with its quotas, then the Donuts container itself.
     */
    private void deleteDonuts(Donuts donuts) {

        if (donuts == null) {
            return;
        }

        try {
            for (Donut donut : donuts.getItems()) {
                deleteDonut(donut);
            }

            openDatabaseHelper.getDonutsDao().delete(donuts);
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    /**
     * The donut's quota container and its quotas are removed before the donut row.
     */
    private void deleteDonut(Donut donut) {

        try {
            deleteDonutQuotas(donut.getQuotasRaw());
            openDatabaseHelper.getDonutDao().delete(donut);
        } catch(SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    private void deleteDonutQuotas(DonutQuotas donutQuotas) {

        if (donutQuotas == null) {
            return;
        }

        try {
            for (Quota donutQuota : donutQuotas.getQuotas()) {
                // Every element of a DonutQuotas must be a DonutQuota; any other Quota subtype
                // throws ClassCastException here.
                deleteDonutQuota((DonutQuota) donutQuota);
            }

            openDatabaseHelper.getDonutQuotasDao().delete(donutQuotas);
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    private void deleteDonutQuota(DonutQuota donutQuota) {

        try {
            openDatabaseHelper.getDonutQuotaDao().delete(donutQuota);
        } catch(SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    /**
     * Quotas are deleted one by one, then the owning QuotaUsage row.
     */
    private void deleteQuotaUsage(QuotaUsage quotaUsage) {

        if (quotaUsage == null) {
            return;
        }

        try {
            for (Quota quota : quotaUsage.getQuotas()) {
                deleteQuota(quota);
            }

            openDatabaseHelper.getQuotaUsageDao().delete(quotaUsage);
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    private void deleteQuota(Quota quota) {

        try {
            openDatabaseHelper.getQuotaDao().delete(quota);
        } catch(SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    /**
     * The container is created before the children. Each child is then given a reference to it, so
     * their foreign columns point at the stored parent.
     */
    private void saveBalanceDetails(BalanceDetails balanceDetails) {

        if (balanceDetails == null) {
            return;
        }

        try {
            openDatabaseHelper.getBalanceDetailsDao().create(balanceDetails);

            for (BalanceDetail balanceDetail : balanceDetails.getBalanceDetails()) {
                saveBalanceDetail(balanceDetail, balanceDetails);
            }

        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    private void saveBalanceDetail(BalanceDetail balanceDetail, BalanceDetails balanceDetails) {

        try {
            // The back-reference is set before create, so the detail's foreign column is written
            // in the same insert.
            balanceDetail.setBalanceDetails(balanceDetails);
            openDatabaseHelper.getBalanceDetailDao().create(balanceDetail);

            for (BalanceDetailRow row : balanceDetail.getBalanceDetailRows()) {
                saveBalanceDetailRow(row, balanceDetail);
            }

        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    private void saveBalanceDetailRow(BalanceDetailRow detailRow, BalanceDetail balanceDetail) {

        try {
            // Links the row to its stored detail before inserting it.
            detailRow.setBalanceDetail(balanceDetail);
            openDatabaseHelper.getBalanceDetailRowDao().create(detailRow);
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    /**
     * Null is skipped, although getDonutsRaw already guarantees a value from saveBalance.
     */
    private void saveDonuts(Donuts donuts) {

        if (donuts == null) {
            return;
        }

        try {
            openDatabaseHelper.getDonutsDao().create(donuts);

            for (Donut donut : donuts.getItems()) {
                saveDonut(donut, donuts);
            }
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    private void saveDonut(Donut donut, Donuts donuts) {

        try {
            donut.setDonuts(donuts);

            // Unlike the detail chain, the donut's quota container is created before the donut, so
            // it is already stored when the donut row is inserted.
            saveDonutQuotas(donut.getQuotasRaw());

            openDatabaseHelper.getDonutDao().create(donut);
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }
    private void saveDonutQuotas(DonutQuotas quotas) {

        if (quotas == null) {
            return;
        }

        try {
            openDatabaseHelper.getDonutQuotasDao().create(quotas);

            for (Quota quota : quotas.getQuotas()) {
                // Same precondition as on delete: every element must be a DonutQuota, or this cast
                // throws.
                saveDonutQuota((DonutQuota) quota, quotas);
            }
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    private void saveDonutQuota(DonutQuota quota, DonutQuotas donutQuotas) {

        try {
            // Links the quota to its stored parent container before the insert.
            quota.setDonutQuotasParent(donutQuotas);
            openDatabaseHelper.getDonutQuotaDao().create(quota);

        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    /**
     * A balance without quota usage stores nothing here and leaves its foreign column empty.
     */
    private void saveQuotaUsage(QuotaUsage quotaUsage) {

        if (quotaUsage == null) {
            return;
        }

        try {
            openDatabaseHelper.getQuotaUsageDao().create(quotaUsage);

            for (Quota quota : quotaUsage.getQuotas()) {
                saveQuota(quota, quotaUsage);
            }
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }

    private void saveQuota(Quota quota, QuotaUsage quotaUsage) {

        try {
            // Sets the parent link before create so the quota row refers to the stored QuotaUsage.
            quota.setParent(quotaUsage);

            openDatabaseHelper.getQuotaDao().create(quota);
        } catch (SQLException e) {
            throw Exceptions.propagate(e);
        }
    }
}
