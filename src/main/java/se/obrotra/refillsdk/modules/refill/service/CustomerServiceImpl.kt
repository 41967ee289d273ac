/*
 * Runs customer operations against a remote API and keeps the repository's stored customer in step
 * with the results. Each call sends the configured company and turns the response into a Result
 * with getResult. The customer calls also send the session token taken from the stored customer.
 * On Success, fetch and update pass the returned customer to the repository, and delete clears it.
 * On Failure, the error is logged when logging is enabled, the repository gets a chance to
 * invalidate the session, and the failure is returned unchanged. getCurrentCustomer makes no
 * request and only reads what earlier calls left in the repository.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.util.Log
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.Result.Failure
import se.obrotra.refillsdk.http.result.Result.Success
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.refill.RefillConfig
import se.obrotra.refillsdk.modules.refill.api.CustomerApi
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer
import se.obrotra.refillsdk.modules.refill.entity.schema.CustomerMutable
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository

class CustomerServiceImpl internal constructor(
    private val config: RefillConfig,
    private val customerApi: CustomerApi,
    private val repository: RefillRepository
) : CustomerService {

    companion object {
        const val TAG = "CustomerService"
    }

    override suspend fun fetchCustomer(id: String): Result<Customer> {
        repository.outputDataIntegrityWarningMessage(TAG)
        // With no stored customer, the request is still sent with an empty token; deleteCustomer
        // is the only method that stops early in that case.
        val httpResult =
            customerApi.getCustomer(repository.customer?.sessionToken.orEmpty(), config.company, id)
                .getResult()
        return when (httpResult) {
            is Success -> {
                val data = httpResult.body.data
                // The response body's customer, not the requested id, is what goes to the
                // repository and back to the caller.
                repository.setCustomer(data, true)
                Success(data)
            }
            is Failure -> {
                if (config.enableLog) {
                    Log.e(TAG, "Could not fetch customer: ${httpResult.errorMessage}")
                }
                // Failures pass through the repository so it can react to an unauthorized error
                // before the failure reaches the caller.
                repository.invalidateSessionOnUnauthorized(httpResult)
                httpResult
            }
        }
    }

    override suspend fun updateCustomer(customer: CustomerMutable): Result<Customer> {
        repository.outputDataIntegrityWarningMessage(TAG)
        // Token and id come from the stored customer, empty when none is stored; the caller only supplies the
        // changes.
        val httpResult =
            customerApi.updateCustomer(repository.customer?.sessionToken.orEmpty(), config.company, repository.customer?.id.orEmpty(), customer)
                .getResult()
        return when (httpResult) {
            is Success -> {
                val data = httpResult.body.data
                repository.setCustomer(data, true)
                Success(data)
            }
            is Failure -> {
                if (config.enableLog) {
                    Log.e(TAG, "Could not update customer: ${httpResult.errorMessage}")
                }
                repository.invalidateSessionOnUnauthorized(httpResult)
                httpResult
            }
        }
    }

    override suspend fun deleteCustomer(id: String): Result<Boolean> {
        repository.outputDataIntegrityWarningMessage(TAG)
        // With no stored session, no request is sent and a Failure is returned.
        val sessionToken = repository.customer?.sessionToken
            ?: return Failure(
                errorMessage = "Failed to delete customer, no session token is stored.",
                developerMessage = "Failed to delete customer, no session token is stored.",
                errorType = ErrorType.UNAUTHORIZED
            )
        val httpResult =
            customerApi.deleteCustomer(sessionToken, config.company, id)
                .getResult()
        return when (httpResult) {
            is Success -> {
                // A successful delete clears the stored customer that getCurrentCustomer reads,
                // even though the id passed in is never compared with the stored customer's id.
                repository.customer = null
                Success(true)
            }
            is Failure -> {
                if (config.enableLog) {
                    Log.e(TAG, "Could not delete customer: ${httpResult.errorMessage}")
                }
                repository.invalidateSessionOnUnauthorized(httpResult)
                httpResult
            }
        }
    }

    /**
     * Only the company and person number are sent, so this needs no session and neither reads nor
     * changes repository state.
     */
    override suspend fun validateStudent(personNumber: String): Result<Boolean> {
        val httpResult = customerApi.validateStudent(config.company, personNumber)
            .getResult()
        return when (httpResult) {
            is Success -> {
                val data = httpResult.body.data
                // Only the isStudent flag of the response body is passed back to the caller.
                Success(data.isStudent)
            }
            is Failure -> {
                if (config.enableLog) {
                    Log.e(TAG, "Could not validate student: ${httpResult.errorMessage}")
                }
                httpResult
            }
        }
    }

    override fun getCurrentCustomer(): Customer? {
        return repository.customer
    }
}
