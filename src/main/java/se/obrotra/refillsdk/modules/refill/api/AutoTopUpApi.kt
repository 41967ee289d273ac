/*
 * Declares Retrofit calls that create, read, update and delete auto top-ups under the
 * subscriptions path. There are two parallel sets. Session-based calls send the token in a header
 * and address an item by subscription id, while anonymous calls carry no token and address an item
 * by a token id in the path.
 */
package se.obrotra.refillsdk.modules.refill.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import se.obrotra.refillsdk.http.result.RestObject
import se.obrotra.refillsdk.modules.refill.entity.schema.AutoTopUp
import se.obrotra.refillsdk.modules.refill.entity.schema.AutoTopUpRequest

internal interface AutoTopUpApi {

    @POST("api/{company}/subscriptions")
    fun createAutoTopUp(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("company") company: String,
        @Body autoTopUpRequest: AutoTopUpRequest
    ): Call<RestObject<AutoTopUp>>

    /**
     * The company segment defaults to the request's own company field, so a caller can pass only
     * the body; passing company explicitly overrides it, and the path value can then differ from
     * the body.
     */
    @POST("api/{company}/subscriptions/anonymous")
    fun createAnonymousAutoTopUp(
        @Body autoTopUp: AutoTopUpRequest,
        @Path("company") company: String = autoTopUp.company
    ): Call<RestObject<AutoTopUp>>

    /**
     * A null phoneId makes Retrofit drop the query parameter, so the request then goes out without
     * that filter.
     */
    @GET("api/{company}/subscriptions")
    fun getAutoTopUps(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("company") company: String,
        @Query("phoneId") phoneId: String?
    ): Call<RestObject<List<AutoTopUp>>>

    @GET("api/{company}/subscriptions/anonymous/{tokenId}")
    fun getAnonymousAutoTopUp(
        @Path("company") company: String,
        @Path("tokenId") tokenId: String
    ): Call<RestObject<AutoTopUp>>

    @GET("api/{company}/subscriptions/{subscriptionId}")
    fun getAutoTopUp(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("company") company: String,
        @Path("subscriptionId") autoTopUpId: String
    ): Call<RestObject<AutoTopUp>>

    @PUT("api/{company}/subscriptions/{subscriptionId}")
    fun updateAutoTopUp(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("company") company: String,
        @Path("subscriptionId") autoTopUpId: String,
        @Body autoTopUpRequest: AutoTopUpRequest
    ): Call<RestObject<AutoTopUp>>

    /**
     * Call<Void> means any response body is discarded and success is known only from the HTTP
     * status, unlike the anonymous delete, which parses a Boolean result.
     */
    @DELETE("api/{company}/subscriptions/{subscriptionId}")
    fun deleteAutoTopUp(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("company") company: String,
        @Path("subscriptionId") autoTopUpId: String
    ): Call<Void>

    @DELETE("api/{company}/subscriptions/anonymous/{tokenId}")
    fun deleteAnonymousAutoTopUp(
        @Path("company") company: String,
        @Path("tokenId") tokenId: String
    ): Call<RestObject<Boolean>>

}
