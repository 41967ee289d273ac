/*
 * Declares Retrofit calls that list agreements and accept one by id under a company path segment,
 * each sending the session token as a request header; the returned Call sends nothing until it is
 * executed or enqueued.
 */
package se.obrotra.refillsdk.modules.refill.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

import se.obrotra.refillsdk.http.result.RestObject
import se.obrotra.refillsdk.modules.refill.entity.schema.Agreement

internal interface AgreementApi {

    @GET("rest3/{company}/agreements")
    fun getAgreements(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("company") company: String
    ): Call<RestObject<List<Agreement>>>

    @PUT("rest3/{company}/agreements/{agreementId}")
    fun acceptAgreement(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("company") company: String,
        @Path("agreementId") agreementId: String
    ): Call<RestObject<Any>>

}
