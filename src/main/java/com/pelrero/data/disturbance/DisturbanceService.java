/*
 * Source-side contract the repository calls to obtain disturbances for a location.
 */
package com.pelrero.data.disturbance;

import io.reactivex.Single;

public interface DisturbanceService {
    Single<Disturbances> getDisturbances(String msisdn, double latitude, double longitude);
}
