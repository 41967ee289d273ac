/*
 * Declares Retrofit calls to start a payment card registration and to remove a stored card, both
 * authenticated by the session token header. Registration posts no body, and removal addresses the
 * card by customer id and yields no parsed body.
 */
package se.obrotra.refillsdk.modules.refill.api

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

import se.obrotra.refillsdk.http.result.RestObject
import se.obrotra.refillsdk.modules.refill.entity.schema.CardRegistrationResponse

internal interface CardRegistrationApi {

    @DELETE("api/{company}/cardregistration/{customerId}")
    fun deletePaymentCard(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("company") company: String,
        @Path("customerId") customerId: String
    ): Call<Void>

    @POST("api/{company}/cardregistration")
    fun registerPaymentCard(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("company") company: String
    ): Call<RestObject<CardRegistrationResponse>>

}
