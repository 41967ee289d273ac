/*
 * Contract for reading the loadings of an msisdn, optionally bypassing the cache, and for deleting
 * the stored loadings of one msisdn or of all of them.
 */
package com.pelrero.data.loadings;

import io.reactivex.Single;

public interface LoadingsRepository {

    Single<Loadings> getLoadings(String msisdn, boolean forceRefresh);

    Single<Integer> deleteLoadingsForMsisdn(String msisdn);

    Single<Boolean> deleteAllLoadings();

}
