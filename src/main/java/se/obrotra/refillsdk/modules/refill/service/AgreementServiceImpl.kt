/*
 * Implements agreement operations over AgreementApi, with RefillRepository as the shared store for
 * the session token and the agreement list. Each suspending call first has the repository output
 * its integrity warning, reads the customer's session token, calls the API for the configured
 * company and converts the response with getResult. Successes update the repository. Failures are
 * logged when logging is enabled, then passed to the repository's unauthorized-session handling
 * and returned.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.util.Log

import se.obrotra.refillsdk.http.result.RestObject
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.refill.RefillConfig
import se.obrotra.refillsdk.modules.refill.api.AgreementApi
import se.obrotra.refillsdk.modules.refill.entity.schema.Agreement
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository

internal class AgreementServiceImpl(
    private val config: RefillConfig,
    private val repository: RefillRepository,
    private val agreementApi: AgreementApi
) : AgreementService {

    override suspend fun fetchAgreements(): Result<List<Agreement>> {
        repository.outputDataIntegrityWarningMessage(TAG)
        // With no stored customer or no token, the request is still sent, with an empty token.
        val sessionToken = repository.customer?.sessionToken ?: ""
        return when (val result = agreementApi.getAgreements(sessionToken, config.company).getResult()) {
            is Result.Success -> {
                val agreements = result.body.data
                repository.agreements = agreements
                Result.Success(agreements)
            }
            is Result.Failure -> {
                if (config.enableLog) Log.e(TAG, "Unable to fetch agreements: ${result.errorMessage}")
                repository.invalidateSessionOnUnauthorized(result)
                result
            }
        }
    }

    override suspend fun approveAgreements(agreements: List<Agreement>): Result<String> {
        repository.outputDataIntegrityWarningMessage(TAG)
        val sessionToken = repository.customer?.sessionToken ?: ""
        // Agreements are accepted one at a time, in list order. The first failure returns at once,
        // so earlier agreements stay approved in the repository and later ones are never sent.
        agreements.forEach { agreement ->
            val call = agreementApi.acceptAgreement(sessionToken, config.company, agreement.agreementId ?: "" )
            when (val result = call.getResult()) {
                is Result.Success -> repository.approveAgreement(agreement)
                is Result.Failure -> {
                    if (config.enableLog) Log.e(TAG, "Unable to accept agreement with id: ${agreement.agreementId}: ${result.errorMessage}")
                    repository.invalidateSessionOnUnauthorized(result)
                    return result
                }
            }
        }

        return Result.Success("All agreements approved")
    }

    /**
     * Reads the repository's list, which fetchAgreements overwrites on success; no network call is
     * made.
     */
    override fun getAgreements(): List<Agreement>? = repository.agreements

    companion object {
        private const val TAG = "AgreementService"
    }
}
