/*
 * Declares the auto top-up operations for both logged-in and anonymous use. Most calls suspend and
 * return a Result. The two perform methods take a Context and report through a callback instead.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.content.Context
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.AutoTopUp
import se.obrotra.refillsdk.modules.refill.entity.schema.AutoTopUpRequest
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone

interface AutoTopUpService {
    suspend fun updateAutoTopUp(
        subscriptionId: String,
        autoTopUpRequest: AutoTopUpRequest
    ): Result<AutoTopUp>

    /**
     * The outcome is delivered to resultListener, not returned.
     */
    fun performAutoTopUp(
        context: Context,
        autoTopUpRequest: AutoTopUpRequest,
        resultListener: (Result<AutoTopUp>) -> Unit
    )

    suspend fun fetchAutoTopUp(id: String): Result<AutoTopUp>

    /**
     * The phone argument defaults to null.
     */
    suspend fun fetchAutoTopUps(phone: Phone? = null): Result<List<AutoTopUp>>

    suspend fun deleteAutoTopUp(id: String): Result<Boolean>

    suspend fun fetchAnonymousAutoTopUp(tokenId: String): Result<AutoTopUp>

    suspend fun deleteAnonymousAutoTopUp(tokenId: String): Result<Boolean>

    fun performAnonymousAutoTopUp(
        context: Context,
        autoTopUpRequest: AutoTopUpRequest,
        resultListener: (Result<AutoTopUp>) -> Unit
    )

    /**
     * Not suspending, so the list is returned directly without a Result wrapper.
     */
    fun getAnonymousAutoTopUps(): List<AutoTopUp>
}
