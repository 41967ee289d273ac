/*
 * Declares agreement operations: suspending fetch and approve calls, plus a synchronous, nullable
 * read of agreements held locally.
 */
package se.obrotra.refillsdk.modules.refill.service

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.schema.Agreement

interface AgreementService {
    suspend fun fetchAgreements(): Result<List<Agreement>>
    suspend fun approveAgreements(agreements: List<Agreement>): Result<String>
    fun getAgreements(): List<Agreement>?
}
