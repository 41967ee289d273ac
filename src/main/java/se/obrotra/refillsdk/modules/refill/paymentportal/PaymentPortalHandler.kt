/*
 * Contract for opening an external payment page and routing its result back: launching stores a
 * listener, and the two later hooks decide when that listener hears the outcome.
 */
package se.obrotra.refillsdk.modules.refill.paymentportal

import android.content.Context
import android.content.Intent
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentAction
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentMethod

internal interface PaymentPortalHandler {
    fun launchPaymentPortal(
        context: Context,
        paymentAction: PaymentAction,
        paymentMethod: PaymentMethod,
        paymentTargetId: String,
        paymentPortalResultListener: PaymentPortalResultListener
    )

    fun onNewIntent(intent: Intent): Boolean
    fun onResumedAppLifecycle()
}
