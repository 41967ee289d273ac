/*
 * Runs TopUpServiceImpl against StatusApi, which hands out prepared FakeCall answers in turn and
 * records the session token of every status fetch. The tests run under runTest, whose virtual
 * clock skips the pauses between fetches, so the schedule can be checked by advancing time.
 * Statuses are stored through a RefillRepository over the SharedPreferences file "polling-test".
 * The tests then read them back through getTopUpStatuses and getAnonymousTopUps.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import se.obrotra.refillsdk.FakeCall
import se.obrotra.refillsdk.common.preferencemanager.SharedPreferencesManager
import se.obrotra.refillsdk.config.EnvironmentConfig
import se.obrotra.refillsdk.config.LanguageConfig
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.RestObject
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.RefillConfig
import se.obrotra.refillsdk.modules.refill.api.TopUpApi
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentMethod
import se.obrotra.refillsdk.modules.refill.entity.schema.TopUp
import se.obrotra.refillsdk.modules.refill.entity.schema.TopUpRequest
import se.obrotra.refillsdk.modules.refill.entity.schema.TopUpStatus
import se.obrotra.refillsdk.modules.refill.paymentportal.PaymentPortalHandlerImpl
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository

/**
 * The wait for an order's outcome (a Swish payment): the status is fetched again, with a growing
 * pause, until the order is finished; a failed fetch or a cancelled wait ends it. Statuses of
 * anonymous orders are kept apart from a customer's.
 */
@RunWith(RobolectricTestRunner::class)
class TopUpStatusPollingTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * A finished status is successful unless told otherwise and carries a reference; an unfinished
     * one has no reference.
     */
    private fun status(finished: Boolean, success: Boolean = finished) =
        TopUpStatus("po-1", "ro-1", finished, success, if (finished) "ref-1" else null, null)

    /** Answers each status fetch with the next call in the list (the last one repeats). */
    private class StatusApi(private vararg val answers: Call<RestObject<TopUpStatus>>) : TopUpApi {
        val fetches = mutableListOf<String?>()

        override fun getTopUpStatus(sessionToken: String?, company: String, paymentOrderId: String?): Call<RestObject<TopUpStatus>> {
            fetches += sessionToken
            // With three answers, the first three fetches get indexes 0, 1 and 2, and a fourth
            // fetch gets index 2 again. With no answers the index is -1 and the fetch throws.
            return answers[minOf(fetches.size, answers.size) - 1]
        }

        // Throwing makes any unexpected order or history request fail the test.
        override fun createTopUp(sessionToken: String?, company: String, order: TopUpRequest): Call<RestObject<TopUpStatus>> =
            throw AssertionError("no order expected")

        override fun getTopUps(sessionToken: String?, company: String, phoneNumber: String, pageSize: Int, includeFailedOrders: Boolean): Call<RestObject<List<TopUp>>> =
            throw AssertionError("no history expected")
    }

    private fun service(api: TopUpApi): TopUpServiceImpl {
        val config = RefillConfig("http://localhost/Refill/", "fennerel", EnvironmentConfig.TEST, LanguageConfig.SWEDISH, "fennereltopup")
        val prefs = SharedPreferencesManager(context.getSharedPreferences("polling-test", Context.MODE_PRIVATE))
        return TopUpServiceImpl(
            config, api, RefillRepository(config, prefs),
            PaymentPortalHandlerImpl("fennereltopup", "fennerel", LanguageConfig.SWEDISH, EnvironmentConfig.TEST, false)
        )
    }

    @Test
    fun theStatusIsFetchedAgainUntilTheOrderIsFinished() = runTest {
        val api = StatusApi(FakeCall.ok(status(false)), FakeCall.ok(status(false)), FakeCall.ok(status(true)))
        val service = service(api)

        // A null session token makes the order anonymous, as the checks on getAnonymousTopUps
        // below expect.
        val result = service.fetchTopUpStatusUntilFinished(null, "po-1")

        assertEquals(status(true), (result as Result.Success).body)
        // Unfinished twice, then finished: exactly three fetches, and none after the finished one.
        assertEquals(3, api.fetches.size)
        // An anonymous order keeps one entry, holding its latest status.
        assertEquals(listOf(status(true)), service.getAnonymousTopUps())
        assertEquals(emptyList<TopUpStatus>(), service.getTopUpStatuses())
    }

    @Test
    fun aFailedFetchEndsTheWaitAtOnce() = runTest {
        // The second fetch gets a 502, and the wait must stop there with that code.
        val api = StatusApi(FakeCall.ok(status(false)), FakeCall.error(502))

        val result = service(api).fetchTopUpStatusUntilFinished(null, "po-1")

        assertEquals(502, (result as Result.Failure).errorCode)
        assertEquals(2, api.fetches.size)
    }

    @Test
    fun cancellingTheWaitEndsItAsATimeout() = runTest {
        val api = StatusApi(FakeCall.ok(status(false)))
        val service = service(api)

        // The wait runs in its own coroutine so that the test can move the virtual clock and
        // cancel while it is suspended.
        val waiting = async { service.fetchTopUpStatusUntilFinished(null, "po-1") }
        // The pauses grow from 2 to 4 seconds, so by 7 seconds exactly three fetches have been
        // made.
        advanceTimeBy(7_000) // fetches after 0, 2 and 6 seconds
        // Cancelling must end the wait with a failure result and not a thrown cancellation, so
        // await returns a Result.Failure.
        service.cancelWaitingForSwishResult()
        val result = waiting.await() as Result.Failure

        assertEquals(3, api.fetches.size)
        assertEquals(ErrorType.OTHER, result.errorType)
        assertEquals("Polling timeout", result.developerMessage)
    }

    @Test
    fun aCustomersOrderStatusIsKeptApartFromAnonymousOnes() = runTest {
        val service = service(StatusApi(FakeCall.ok(status(true))))

        // A non-null session token must file the status with the customer's statuses and leave the
        // anonymous list empty.
        service.fetchTopUpStatus("session-1", "po-1")

        assertEquals(listOf(status(true)), service.getTopUpStatuses())
        assertTrue(service.getAnonymousTopUps().isEmpty())
    }

    @Test
    fun aTopUpAsCustomerNeedsASession() {
        // The callback must run before performTopUp returns, because the assertion follows right
        // after it.
        var result: Result<TopUpStatus>? = null

        // Nothing in this test gives the service a session. The top-up as a customer must be
        // refused before createTopUp is called, since that method throws here. StatusApi() has no
        // answers, so any status fetch would throw as well.
        service(StatusApi()).performTopUp(context, TopUpRequest("0701234567", "surf5"), PaymentMethod.PAYMENT_CARD) { result = it }

        assertEquals(ErrorType.UNAUTHORIZED, (result as Result.Failure).errorType)
    }
}
