/*
 * Each test runs a call through safeApiCall, which returns a flow, and collects it inside
 * runBlocking. Most tests use single(), so the flow must emit exactly one ApiResponse. Counters
 * inside the lambdas record how many attempts ran, and requireError and successOrNull read the
 * outcome.
 */
package com.fennerel.remote

import java.io.IOException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

/**
 * How backend calls turn into ApiResponse: HTTP errors carry their status, network failures are
 * retried, and a listed status counts as an error even when it is 2xx.
 *
 * Runs under Robolectric: kotlinx.coroutines looks up android.os.Build, which only the sandbox can load.
 */
@RunWith(RobolectricTestRunner::class)
class SafeApiCallTest {

    /**
     * Wraps an error Response with the given status and a JSON body, just as Retrofit throws it.
     */
    private fun httpError(code: Int) = HttpException(
        Response.error<Unit>(code, "{}".toResponseBody("application/json".toMediaType()))
    )

    @Test
    fun aSuccessfulCallGivesItsBody() = runBlocking {
        assertEquals(listOf(ApiResponse.Success("invoices")), safeApiCall { "invoices" }.toList())
    }

    @Test
    fun anHttpErrorBecomesAnErrorWithItsStatusAndIsNotRetried() = runBlocking {
        var calls = 0
        val response = safeApiCall<String> {
            calls++
            throw httpError(401)
        }.single()

        // Only one attempt runs, because an HTTP error is not retried the way a network failure
        // is.
        assertEquals(1, calls)
        // requireError is expected to fail the test if the response is a success; its code is the
        // HTTP status.
        val error = response.requireError()
        assertEquals(401, error.code)
        assertTrue(error.error is HttpException)
        assertEquals(null, response.successOrNull())
    }

    @Test
    fun networkFailuresAreRetriedUpToTheLimit() = runBlocking {
        var calls = 0
        // retries = 2 allows three attempts. Attempts 1 and 2 throw and attempt 3 returns "ok", so
        // a single Success is emitted.
        val recovered = safeApiCall(retries = 2) {
            calls++
            if (calls < 3) throw IOException("no network") else "ok"
        }.single()
        assertEquals(ApiResponse.Success("ok"), recovered)

        calls = 0
        val givenUp = safeApiCall<String>(retries = 1) {
            calls++
            throw IOException("no network")
        }.single()
        // retries = 1 gives two attempts. Once both fail, the IOException is reported with no HTTP
        // code.
        assertEquals(2, calls)
        assertTrue(givenUp.requireError().error is IOException)
        assertEquals(null, givenUp.requireError().code)
    }

    @Test
    fun unfoldResponseTurnsFailedAndListedStatusesIntoErrors() = runBlocking {
        // unfoldResponse takes the statuses to treat as errors. A 200 is not listed and unwraps to
        // its body, while a listed 204 becomes an error with code 204 even though it is a success.
        val ok = safeApiCall { Response.success(200, "valuation") }.unfoldResponse(204).single()
        assertEquals(ApiResponse.Success("valuation"), ok)

        val listed = safeApiCall { Response.success(204, "nothing") }.unfoldResponse(204).single()
        assertEquals(204, listed.requireError().code)

        // A 500 is an error even when no statuses are listed.
        val failed = safeApiCall {
            Response.error<String>(500, "{}".toResponseBody("application/json".toMediaType()))
        }.unfoldResponse().single()
        assertEquals(500, failed.requireError().code)
    }

    @Test
    fun aCallThatTakesTooLongTimesOut() = runBlocking {
        // The flow never emits. After 50 ms, apiCallWithTimeout is expected to emit an error
        // holding a TimeoutException instead of waiting on.
        val response = flow<ApiResponse<String>> { awaitCancellation() }.apiCallWithTimeout(50).single()
        assertTrue(response.requireError().error is TimeoutException)
    }
}
