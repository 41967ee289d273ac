/*
 * Declares one Retrofit call that posts a caller-built receipt body under a company path, sending
 * no session token header.
 */
package se.obrotra.refillsdk.modules.refill.api

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

import se.obrotra.refillsdk.http.result.RestObject

internal interface ReceiptApi {

    @POST("api/{company}/receipts")
    fun sendReceipt(
        @Path("company") company: String,
        @Body receipt: RequestBody
    ): Call<RestObject<String>>

}
