/*
 * Retrofit GET on the relative path disturbances/mobile, sending latitude and longitude as query
 * parameters.
 */
package com.pelrero.data.disturbance;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DisturbanceApi {

    String DISTURBANCES = "disturbances/mobile";

    @GET(DISTURBANCES)
    Call<Disturbances> getDisturbances(@Query("latitude") double latitude, @Query("longitude") double longitude);

}
