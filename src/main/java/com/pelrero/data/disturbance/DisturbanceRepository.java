/*
 * Contract for fetching disturbances for a number and map position as one result.
 */
package com.pelrero.data.disturbance;

import io.reactivex.Single;

public interface DisturbanceRepository {
    Single<Disturbances> getDisturbances(String msisdn, double latitude, double longitude);
}
