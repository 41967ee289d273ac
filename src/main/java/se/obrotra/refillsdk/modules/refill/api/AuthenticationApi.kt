/*
 * Declares Retrofit calls for session and account handling. Login and registration return a
 * Customer and take no session token, while logout and password update require one in a header.
 * Login and password update take a prebuilt OkHttp RequestBody, so the caller chooses how that
 * payload is encoded, whereas registration sends a CustomerMutable that the configured converter
 * serializes.
 */
package se.obrotra.refillsdk.modules.refill.api

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import se.obrotra.refillsdk.http.result.RestObject
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer
import se.obrotra.refillsdk.modules.refill.entity.schema.CustomerMutable

internal interface AuthenticationApi {

    /**
     * Kotlin fills the path default from the header argument before Retrofit sees the call, so by
     * default the same token both authenticates the request and names the session being deleted.
     */
    @DELETE("api/{company}/v1/session/{sessionToken}")
    fun logout(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("sessionToken") sessionTokenPath: String = sessionToken,
        @Path("company") company: String
    ): Call<RestObject<String>>

    @POST("api/{company}/v1/authentications")
    fun login(
        @Path("company") company: String,
        @Body customerAuthenticate: RequestBody
    ): Call<RestObject<Customer>>

    @POST("api/{company}/v1/customers")
    fun register(
        @Path("company") company: String,
        @Body customerRegister: CustomerMutable
    ): Call<RestObject<Customer>>

    @POST("api/{company}/v1/passwords/{phoneNumber}")
    fun requestPassword(
        @Path("company") company: String,
        @Path("phoneNumber") phoneNumber: String
    ): Call<RestObject<String>>

    @PUT("api/{company}/v1/customers/{customerId}")
    fun updatePassword(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("company") company: String,
        @Path("customerId") customerId: String,
        @Body passwordUpdate: RequestBody
    ): Call<RestObject<Customer>>

}
