/*
 * Declares card registration: registerCard takes a Context and reports the updated Customer
 * through a callback, while removeCard suspends and returns it.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.content.Context
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer

interface CardRegistrationService {
    fun registerCard(
        context: Context,
        resultListener: (Result<Customer>) -> Unit
    )
    suspend fun removeCard(): Result<Customer>
}
