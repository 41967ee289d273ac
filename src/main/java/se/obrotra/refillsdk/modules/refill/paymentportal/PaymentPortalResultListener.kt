/*
 * Outcome callback: success, or failure with error type and optional message.
 */
package se.obrotra.refillsdk.modules.refill.paymentportal

import se.obrotra.refillsdk.http.result.ErrorType

interface PaymentPortalResultListener {
    fun onSuccess()
    fun onFailure(errorType: ErrorType, message: String?)
}
