package se.obrotra.refillsdk.modules.refill.paymentportal

import android.content.Context
import android.content.Intent
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentAction
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentMethod

interface PaymentPortalHandler {
    fun launchPaymentPortal(
        context: Context,
        action: PaymentAction,
        method: PaymentMethod,
        transactionId: String,
        resultListener: PaymentPortalResultListener
    )

    fun onNewIntent(intent: Intent): Boolean
    fun onResumedAppLifecycle()
}
