/*
 * Gives tests Retrofit calls whose outcome is fixed in advance. enqueue hands the call and the
 * callback to the given lambda, so code that enqueues calls gets its answer before enqueue
 * returns.
 */
package se.obrotra.refillsdk

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import se.obrotra.refillsdk.http.result.RestObject

/** A Retrofit call that answers at once, on the caller's thread, with a fixed outcome. */
class FakeCall<T>(private val answer: (Call<T>, Callback<T>) -> Unit) : Call<T> {
    override fun enqueue(callback: Callback<T>) = answer(this, callback)
    /**
     * execute always throws, so only code that enqueues can use this class.
     */
    override fun execute(): Response<T> = throw UnsupportedOperationException()
    override fun isExecuted() = true
    override fun cancel() {}
    override fun isCanceled() = false
    /**
     * clone returns this same object, so a cloned call gives the same answer again.
     */
    override fun clone(): Call<T> = this
    override fun request(): Request = Request.Builder().url("http://localhost/").build()
    override fun timeout(): Timeout = Timeout.NONE

    companion object {
        fun <T> ok(data: T): Call<RestObject<T>> = FakeCall { call, cb -> cb.onResponse(call, Response.success(RestObject(data = data))) }

        fun <T> error(code: Int, body: String = ""): Call<T> = FakeCall { call, cb ->
            cb.onResponse(call, Response.error(code, body.toResponseBody("application/json".toMediaType())))
        }
    }
}
