/*
 * Sends a receipt to an email address through ReceiptApi, posting a body with the receipt id and
 * the address under the configured company. Unlike the phone service it uses no repository or
 * session token, so a failure is only logged (when enableLog is set) and returned.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.util.Log
import se.obrotra.refillsdk.http.HttpModule
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.refill.RefillConfig
import se.obrotra.refillsdk.modules.refill.api.ReceiptApi

/**
 * This is the receipt service, it sends receipts by email.
 */
internal class ReceiptServiceImpl(
    private val config: RefillConfig,
    private val receiptApi: ReceiptApi
) : ReceiptService {

    override suspend fun sendReceipt(id: String, email: String): Result<String> {
        // Create the request body
        val requestBody =
            HttpModule.createRequestBody("id" to id, "email" to email)

        // On success only the response's string data is kept and rewrapped.
        val result = receiptApi.sendReceipt(config.company, requestBody).getResult()
        when (result) {
            is Result.Success -> return Result.Success(result.body.data)
            is Result.Failure -> {
                if (config.enableLog) Log.e(TAG, "Failed to send receipt: ${result.errorMessage}")
                return result
            }
        }
    }

    companion object {
        const val TAG = "ReceiptService"
    }

}
