/*
 * Declares reactive balance operations: delete all, delete by msisdn and look up by id.
 */
package com.pelrero.data.balance;

import io.reactivex.Single;

public interface BalanceRepository {

    Single<Boolean> deleteAllBalances();

    Single<Integer> deleteBalanceForMsisdn(String msisdn);

    Single<Balance> getBalance(String id);
}
