/*
 * Manages a customer's phones by calling the remote PhoneApi and mirroring successful results into
 * the shared RefillRepository, which also acts as the local store that getPhone and
 * getPhonesForCustomer read. Each remote method takes the session token from repository.customer
 * and the company from config, turns the response into a Result with getResult, and branches on
 * Success or Failure. On success the payload is written to the repository (added or updated, or
 * removed for delete) before it is rewrapped and returned. On failure the error is logged if
 * enableLog is set, passed to invalidateSessionOnUnauthorized, and returned unchanged.
 * fetchPhoneNumberType stores nothing.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.util.Log
import se.obrotra.refillsdk.http.HttpModule
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.refill.RefillConfig
import se.obrotra.refillsdk.modules.refill.api.PhoneApi
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.modules.refill.entity.schema.PhoneNumberType
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository

/**
 * This is the phone service, it contains all the logic for managing customer phones.
 */
internal class PhoneServiceImpl(
    private val config: RefillConfig,
    private val phoneApi: PhoneApi,
    private val repository: RefillRepository
) : PhoneService {

    override suspend fun fetchPhone(id: String): Result<Phone> {
        // The repository's integrity warning runs under this service's tag before any network
        // work; fetchPhoneNumberType is the one remote method here that does not call it.
        repository.outputDataIntegrityWarningMessage(TAG)

        // If no customer is stored, the ?: fallback sends an empty token instead of throwing, so
        // the request is still made.
        val result = phoneApi.getPhone(
            repository.customer?.sessionToken ?: "",
            config.company,
            id
        ).getResult()

        return when (result) {
            is Result.Success -> {
                val phone = result.body.data
                // Storing the phone before returning keeps the cached getters in step with the
                // server. A new Success is built because the incoming one wraps the response
                // envelope, not the Phone itself.
                repository.addOrUpdatePhone(phone)
                Result.Success(phone)
            }
            is Result.Failure -> {
                if (config.enableLog) Log.e(TAG, "Could not fetch phone: ${result.errorMessage}")
                repository.invalidateSessionOnUnauthorized(result)
                // The same Failure object is returned, so callers see the API's error message
                // unaltered.
                result
            }
        }
    }

    override suspend fun fetchPhonesForCustomer(): Result<List<Phone>> {
        repository.outputDataIntegrityWarningMessage(TAG)

        // We want to invalidate the customer if the session is no longer valid
        val result = phoneApi.getPhonesForCustomer(
            repository.customer?.sessionToken ?: "",
            config.company,
            repository.customer?.id ?: ""
        ).getResult()
        return when (result) {
            is Result.Success -> {
                val phones = result.body.data
                // The whole list goes to the repository in one call; an empty list is still passed
                // on and returned as a Success.
                repository.addOrUpdatePhones(phones)
                Result.Success(phones)
            }
            is Result.Failure -> {
                if (config.enableLog) Log.e(
                    TAG,
                    "Could not fetch phones for customer: ${result.errorMessage}"
                )
                repository.invalidateSessionOnUnauthorized(result)
                result
            }
        }
    }

    override suspend fun addPhone(phoneNumber: String, alias: String?): Result<Phone> {
        repository.outputDataIntegrityWarningMessage(TAG)

        // Create the request body
        val requestBody = HttpModule.createRequestBody(
            "phoneNumber" to phoneNumber,
            "alias" to alias.orEmpty()
        )
        // The body always carries an alias key, because orEmpty turns a null alias into an empty
        // string. For example, addPhone(n, null) sends alias "".
        val result = phoneApi.addPhone(
            repository.customer?.sessionToken ?: "",
            config.company,
            requestBody
        ).getResult()
        when (result) {
            is Result.Success -> {
                val phone = result.body.data
                repository.addOrUpdatePhone(phone)
                return Result.Success(phone)
            }
            is Result.Failure -> {
                if (config.enableLog) Log.e(TAG, "Could not add phone: ${result.errorMessage}")
                repository.invalidateSessionOnUnauthorized(result)
                return result
            }
        }
    }

    override suspend fun updatePhone(
        phoneId: String,
        phoneNumber: String,
        alias: String?
    ): Result<Phone> {
        repository.outputDataIntegrityWarningMessage(TAG)

        // Create the request body
        val requestBody = HttpModule.createRequestBody(
            "phoneID" to phoneId,
            "phoneNumber" to phoneNumber,
            "alias" to alias.orEmpty()
        )
        // phoneId is sent twice, once as its own argument and once inside the body under the key
        // phoneID.
        val result = phoneApi.updatePhone(
            repository.customer?.sessionToken ?: "",
            config.company,
            phoneId,
            requestBody
        ).getResult()
        when (result) {
            is Result.Success -> {
                val phone = result.body.data
                repository.addOrUpdatePhone(phone)
                return Result.Success(phone)
            }
            is Result.Failure -> {
                if (config.enableLog) Log.e(TAG, "Could not update phone: ${result.errorMessage}")
                repository.invalidateSessionOnUnauthorized(result)
                return result
            }
        }
    }

    override suspend fun deletePhone(id: String): Result<String> {
        repository.outputDataIntegrityWarningMessage(TAG)

        // We want to invalidate the customer if the session is no longer valid
        val result = phoneApi.deletePhone(
            repository.customer?.sessionToken ?: "",
            config.company,
            id
        ).getResult()
        when (result) {
            is Result.Success -> {
                val data = result.body.data
                // The local removal uses the requested id, not anything read from the response.
                // The response's string data goes back to the caller untouched.
                repository.deletePhone(id)
                return Result.Success(data)
            }
            is Result.Failure -> {
                if (config.enableLog) Log.e(TAG, "Could not delete phone: ${result.errorMessage}")
                repository.invalidateSessionOnUnauthorized(result)
                return result
            }
        }
    }

    override suspend fun fetchPhoneNumberType(phoneNumber: String): Result<PhoneNumberType> {
        val result = phoneApi.getPhoneNumberType(
            repository.customer?.sessionToken ?: "",
            config.company,
            phoneNumber
        ).getResult()
        when (result) {
            is Result.Success -> {
                val phoneNumberType = result.body.data
                // The number type is returned without touching the repository, so it is never
                // cached and the cached phone list is unaffected.
                return Result.Success(phoneNumberType)
            }
            is Result.Failure -> {
                if (config.enableLog) Log.e(TAG, "Could not fetch phone number type: ${result.errorMessage}")
                repository.invalidateSessionOnUnauthorized(result)
                return result
            }
        }
    }

    /**
     * Reads only the repository and makes no network call. It returns null both when no customer
     * is stored and when no stored phone has this id.
     */
    override fun getPhone(id: String): Phone? = repository.customer?.phones?.firstOrNull { it.id == id }
    /**
     * Returns null when there is no customer or its phones list is null, which is distinct from an
     * empty list.
     */
    override fun getPhonesForCustomer(): List<Phone>? = repository.customer?.phones

    companion object {
        /**
         * The same tag labels the error logs and the repository integrity warning.
         */
        const val TAG = "PhoneService"
    }

}
