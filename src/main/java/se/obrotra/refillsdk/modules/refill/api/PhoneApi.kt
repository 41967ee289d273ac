/*
 * Declares Retrofit calls that add, read, list, update and delete phones and look up a number's
 * type, each authenticated by the session token header. Add and update take a prebuilt OkHttp
 * RequestBody, so the caller builds and encodes the payload; the other calls carry only path or
 * query values. Single phones are addressed by phone id, while listing filters by customer id.
 */
package se.obrotra.refillsdk.modules.refill.api

import okhttp3.RequestBody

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
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.modules.refill.entity.schema.PhoneNumberType

internal interface PhoneApi {

    @POST("api/{company}/v1/phones")
    fun addPhone(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("company") company: String,
        @Body phone: RequestBody
    ): Call<RestObject<Phone>>

    @DELETE("api/{company}/v1/phones/{phoneId}")
    fun deletePhone(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("company") company: String,
        @Path("phoneId") phoneId: String
    ): Call<RestObject<String>>

    @GET("api/{company}/v1/phones/{phoneId}")
    fun getPhone(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("company") company: String,
        @Path("phoneId") phoneId: String
    ): Call<RestObject<Phone>>

    /**
     * Unlike getAutoTopUps, the customerId here is non-null, so the query parameter is always
     * present.
     */
    @GET("api/{company}/v1/phones")
    fun getPhonesForCustomer(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("company") company: String,
        @Query("customerId") customerId: String
    ): Call<RestObject<List<Phone>>>

    @PUT("api/{company}/v1/phones/{phoneId}")
    fun updatePhone(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("company") company: String,
        @Path("phoneId") phoneId: String,
        @Body phone: RequestBody
    ): Call<RestObject<Phone>>

    /**
     * The number goes out as a query parameter on the v2 path, which differs from the v1 path that
     * the other phone calls use.
     */
    @GET("api/{company}/v2/mobileinformation")
    fun getPhoneNumberType(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("company") company: String,
        @Query("phoneNumber") phoneNumber: String
    ): Call<RestObject<PhoneNumberType>>

}
