/*
 * Drives PaymentPortalHandlerImpl the way the app does. launchPaymentPortal starts the page from
 * an activity and keeps the listener. onNewIntent passes back VIEW intents that return to the app.
 * onResumedAppLifecycle reports that the app has come to the front again. Outcomes are recorded as
 * strings so that whole sequences can be compared at once.
 */
package se.obrotra.refillsdk.modules.refill.paymentportal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.obrotra.refillsdk.config.EnvironmentConfig
import se.obrotra.refillsdk.config.LanguageConfig
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentAction
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentMethod

/**
 * The payment page is opened for the order and answers on the app's scheme; the answer settles the
 * payment once. Coming back to the app without an answer cancels a card payment but not a Swish
 * one (Swish answers through the order status).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentPortalReturnTest {

    /**
     * A Robolectric activity taken through setup, so that the activities it starts are recorded by
     * its shadow.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val handler = PaymentPortalHandlerImpl("fennereltopup", "fennerel", LanguageConfig.SWEDISH, EnvironmentConfig.PRODUCTION, false)
    private val outcomes = mutableListOf<String>()

    private fun pay(method: PaymentMethod) = handler.launchPaymentPortal(activity, PaymentAction.TOP_UP, method, "po-1",
        object : PaymentPortalResultListener {
            override fun onSuccess() {
                outcomes += "paid"
            }

            override fun onFailure(errorType: ErrorType, message: String?) {
                outcomes += "$errorType: $message"
            }
        })

    /**
     * Returns whether the handler accepted the intent as an answer.
     */
    private fun answer(uri: String) = handler.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))

    @Test
    fun thePageOpensForTheOrderAndItsAnswerSettlesThePaymentOnce() {
        pay(PaymentMethod.SWISH)

        // The page's address is the data Uri of the intent the activity started next.
        val page = shadowOf(activity).nextStartedActivity.data!!
        assertEquals("topup", page.getQueryParameter("action"))
        assertEquals("po-1", page.getQueryParameter("transactionId"))
        assertEquals("SWISH", page.getQueryParameter("paymentMethod"))
        assertEquals("fennereltopup://", page.getQueryParameter("callback"))

        // An answer on another scheme is refused. The first answer on the app's scheme is taken
        // and the same answer a second time is refused, so the listener fires once.
        assertFalse(answer("https://elsewhere.example/success"))
        assertTrue(answer("fennereltopup://success"))
        assertFalse(answer("fennereltopup://success"))
        assertEquals(listOf("paid"), outcomes)
    }

    @Test
    fun aRefusedPaymentCarriesThePagesMessage() {
        pay(PaymentMethod.PAYMENT_CARD)

        // getQueryParameter decodes %20, so the listener receives the message with a space.
        answer("fennereltopup://failure?message=Card%20declined")

        assertEquals(listOf("OTHER: Card declined"), outcomes)
    }

    @Test
    fun comingBackWithoutAnAnswerCancelsACardPaymentButNotSwish() {
        // A resume with nothing pending must report nothing.
        handler.onResumedAppLifecycle()
        pay(PaymentMethod.PAYMENT_CARD)
        // After a card launch, a resume without an answer is expected to report a cancel with a
        // null message.
        handler.onResumedAppLifecycle()
        pay(PaymentMethod.SWISH)
        // After a Swish launch, the expected list holds one "paid" and nothing else, so the second
        // resume must add nothing.
        handler.onResumedAppLifecycle()
        handler.onResumedAppLifecycle()

        assertEquals(listOf("CANCELLED_BY_USER: null", "paid"), outcomes)
    }
}
