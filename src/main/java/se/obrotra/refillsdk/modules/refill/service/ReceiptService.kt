package se.obrotra.refillsdk.modules.refill.service

import se.obrotra.refillsdk.http.result.Result

/**
 * Callers branch on Result.Success or Result.Failure instead of a bare string.
 */
interface ReceiptService {


    /**
     * Sends the receipt to the given email address.
     */
    suspend fun sendReceipt(id: String, email: String): Result<String>



}
