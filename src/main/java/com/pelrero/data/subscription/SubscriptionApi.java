/*
 * Retrofit endpoints that fetch a subscription and its SIM card and update the subscription's
 * alias. Each call passes the phone number as the msisdn query parameter and the session cookie as
 * the Cookie header; the paths are relative to the client's base URL.
 */
package com.pelrero.data.subscription;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface SubscriptionApi {
    String SUBSCRIPTION = "subscription";
    String UPDATE_ALIAS = "subscription/updateAlias";
    String SIM_CARD = "subscription/sim";

    @GET(value = SUBSCRIPTION)
    Call<Subscription> getSubscription(@Query("msisdn") final String msisdn, @Header("Cookie") final String cookie);

    @PUT(value = UPDATE_ALIAS)
    Call<Status> updateAlias(@Query("msisdn") final String msisdn, @Query("aliasName") final String alias, @Header("Cookie") final String cookie);

    @GET(value = SIM_CARD)
    Call<SimCard> getSimCard(@Query("msisdn") final String msisdn, @Header("Cookie") final String cookie);
}
