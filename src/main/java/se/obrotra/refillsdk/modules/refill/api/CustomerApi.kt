/*
 * Declares Retrofit calls that fetch, update and delete a customer by id, each sending the session
 * token header, plus a student check that sends none. Reads go to the v3 path, while update and
 * delete go to v1.
 */
package se.obrotra.refillsdk.modules.refill.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

import se.obrotra.refillsdk.http.result.RestObject
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer
import se.obrotra.refillsdk.modules.refill.entity.schema.CustomerMutable
import se.obrotra.refillsdk.modules.refill.entity.schema.ValidateStudentStatus

internal interface CustomerApi {

    @DELETE("api/{company}/v1/customers/{customerId}")
    fun deleteCustomer(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("company") company: String,
        @Path("customerId") customerId: String
    ): Call<RestObject<String>>

    @GET("api/{company}/v3/customers/{customerId}")
    fun getCustomer(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("company") company: String,
        @Path("customerId") customerId: String
    ): Call<RestObject<Customer>>

    @PUT("api/{company}/v1/customers/{customerId}")
    fun updateCustomer(
        @Header("x-obrotra-sessiontoken") sessionToken: String,
        @Path("company") company: String,
        @Path("customerId") customerId: String,
        @Body customer: CustomerMutable
    ): Call<RestObject<Customer>>

    /**
     * The personal number is placed in the URL path, so it appears in the request line rather than
     * in a body.
     */
    @GET("api/{company}/v1/students/{personNumber}")
    fun validateStudent(
        @Path("company") company: String,
        @Path("personNumber") personNumber: String
    ): Call<RestObject<ValidateStudentStatus>>

}
