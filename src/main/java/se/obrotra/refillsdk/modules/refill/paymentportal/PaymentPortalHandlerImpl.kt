/*
 * Opens a payment page in a Custom Tab and turns the app's return into a single success or failure
 * callback. launchPaymentPortal records the listener and payment method, builds the page URL with
 * a callback on intentFilterScheme, and opens it. Whichever of onNewIntent or
 * onResumedAppLifecycle first sees that pending state reports to the listener and clears it. So
 * each launch gives at most one callback, and a new launch replaces a result not yet reported.
 */
package se.obrotra.refillsdk.modules.refill.paymentportal

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import se.obrotra.refillsdk.common.BaseUrl
import se.obrotra.refillsdk.config.EnvironmentConfig
import se.obrotra.refillsdk.config.LanguageConfig
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentAction
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentMethod

internal class PaymentPortalHandlerImpl(
    private val intentFilterScheme: String,
    private val company: String,
    private val language: LanguageConfig,
    private val environment: EnvironmentConfig,
    private val enableLog: Boolean
) : PaymentPortalHandler {

    /**
     * Set together by a launch and cleared together after a report; both non-null means a result
     * is still pending.
     */
    private var activeResultListener: PaymentPortalResultListener? = null
    private var activePaymentMethod: PaymentMethod? = null

    @SuppressLint("LogNotTimber")
    override fun launchPaymentPortal(
        context: Context,
        action: PaymentAction,
        method: PaymentMethod,
        transactionId: String,
        resultListener: PaymentPortalResultListener
    ) {
        activeResultListener = resultListener
        activePaymentMethod = method

        val paymentPortalUrl = createPaymentPortalUri(
            action = action,
            paymentMethod = method,
            transactionId = transactionId
        )

        if (enableLog) {
            Log.d(TAG, "Launching payment portal with url: $paymentPortalUrl")
        }
        // Returns at once; the outcome arrives later through onNewIntent or onResumedAppLifecycle.
        CustomTabsIntent.Builder().build().launchUrl(context, paymentPortalUrl)
    }

    @SuppressLint("LogNotTimber")
    override fun onNewIntent(intent: Intent): Boolean = if (activeResultListener != null && activePaymentMethod != null) {
        if (enableLog) {
            Log.d(TAG, "Handling intent: $intent")
        }

        if (intent.scheme == intentFilterScheme) {
            val successIntent = intent.data?.buildUpon()?.clearQuery()?.build()?.toString()?.contains("success") == true
            val message = intent.data?.getQueryParameter("message")

            if (successIntent) {
                activeResultListener?.onSuccess()
            } else {
                activeResultListener?.onFailure(ErrorType.OTHER, message)
            }

            // Clearing here keeps a following resume from reporting the same launch again.
            activeResultListener = null
            activePaymentMethod = null

            true
        } else {
            if (enableLog) {
                Log.d(TAG, "Intent not ours to handle")
            }
            false
        }
    } else {
        false
    }

    @SuppressLint("LogNotTimber")
    override fun onResumedAppLifecycle() {
        if (activeResultListener != null && activePaymentMethod != null) {
            if (enableLog) {
                Log.d(TAG, "Handling onResumedAppLifecycle()")
            }

            // Back in the app without a callback: card and Vipps count as cancelled, Swish as completed
            when (activePaymentMethod!!) {
                PaymentMethod.PAYMENT_CARD,
                PaymentMethod.VIPPS -> activeResultListener?.onFailure(ErrorType.CANCELLED_BY_USER, null)

                PaymentMethod.SWISH -> activeResultListener?.onSuccess()

                else -> {}
            }

            // Cleared even for a method with no branch above, whose listener then gets no call.
            activeResultListener = null
            activePaymentMethod = null
        }
    }

    private fun createPaymentPortalUri(
        action: PaymentAction,
        paymentMethod: PaymentMethod? = null,
        transactionId: String
    ): Uri {
        val uriBuilder = getBaseUrl()
        // Yields base?company=…&language=…&template=…&action=…&transactionId=…, then the optional
        // paymentMethod and the callback.
        uriBuilder.append("?company=$company")
        uriBuilder.append("&language=${language.value}")
        uriBuilder.append("&template=${getTemplate()}")
        uriBuilder.append("&action=${action.value}")
        uriBuilder.append("&transactionId=$transactionId")

        if (paymentMethod != null) {
            uriBuilder.append("&paymentMethod=${paymentMethod.value}")
        }

        uriBuilder.append("&callback=$intentFilterScheme://")

        return Uri.parse(uriBuilder.toString())
    }

    private fun getBaseUrl(): StringBuilder = StringBuilder(BaseUrl.getPaymentPortalUrl(environment))

    /**
     * Four fixed company values share one template; any other company uses its own value as the
     * template.
     */
    private fun getTemplate(): String = when (company) {
        "fennerel" -> "fennerel"
        "sonera" -> "fennerel"
        "netcom" -> "fennerel"
        "omnitel" -> "fennerel"
        else -> company
    }

    companion object {
        private const val TAG = "PaymentPortalHandler"
    }
}
