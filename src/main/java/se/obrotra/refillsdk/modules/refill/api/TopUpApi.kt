/*
 * Declares Retrofit calls that create top-up orders, read an order's status by payment order id,
 * and list past orders for a phone number. Every session token here is nullable, and a null one
 * makes Retrofit omit the header, so the same methods can be called with or without a session.
 */
package se.obrotra.refillsdk.modules.refill.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import se.obrotra.refillsdk.http.result.RestObject
import se.obrotra.refillsdk.modules.refill.entity.schema.TopUp
import se.obrotra.refillsdk.modules.refill.entity.schema.TopUpRequest
import se.obrotra.refillsdk.modules.refill.entity.schema.TopUpStatus

internal interface TopUpApi {

    @POST("api/{company}/orders")
    fun createTopUp(
        @Header("x-obrotra-sessiontoken") sessionToken: String?,
        @Path("company") company: String,
        @Body order: TopUpRequest
    ): Call<RestObject<TopUpStatus>>

    @GET("api/{company}/orders/status/{paymentOrderId}")
    fun getTopUpStatus(
        @Header("x-obrotra-sessiontoken") sessionToken: String?,
        @Path("company") company: String,
        @Path("paymentOrderId") paymentOrderId: String?
    ): Call<RestObject<TopUpStatus>>

    /**
     * pageSize and includeFailedOrders are always sent as query values, so the caller must choose
     * both.
     */
    @GET("api/{company}/orders")
    fun getTopUps(
        @Header("x-obrotra-sessiontoken") sessionToken: String?,
        @Path("company") company: String,
        @Query("phoneNumber") phoneNumber: String,
        @Query("pageSize") pageSize: Int,
        @Query("includeFailedOrders") includeFailedOrders: Boolean
    ): Call<RestObject<List<TopUp>>>

}
