/*
 * Declares the Retrofit endpoint that lists a company's catalogs, optionally narrowed by phone
 * number or customer id.
 */
package se.obrotra.refillsdk.modules.product.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import se.obrotra.refillsdk.http.result.RestObject
import se.obrotra.refillsdk.modules.product.entity.Catalog

interface PmsApi {
    @GET("api/{company}/v1/catalogs")
    fun getCatalogs(@Path("company") company: String, @Query("mobilePhoneNumber") mobilePhoneNumber: String? = null, @Query("customerId") customerId: String? = null): Call<RestObject<List<Catalog>>>
}
