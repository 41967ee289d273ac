/*
 * Signs customers in and out of the refill backend and keeps the current customer in the
 * repository. Each suspend method calls an AuthenticationApi endpoint with config.company and
 * converts the response with getResult. On Success it unwraps body.data into a new Success. On
 * Failure it logs only when enableLog is set and returns the failure unchanged. login, register
 * and updatePassword store the returned customer, logout clears the customer or invalidates its
 * session, and isLoggedIn reads it, so the repository customer is the state these calls share.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.util.Log
import se.obrotra.refillsdk.http.HttpModule
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.Result.Failure
import se.obrotra.refillsdk.http.result.Result.Success
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.refill.RefillConfig
import se.obrotra.refillsdk.modules.refill.api.AuthenticationApi
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer
import se.obrotra.refillsdk.modules.refill.entity.schema.CustomerMutable
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository

internal class AuthenticationServiceImpl(
    private val config: RefillConfig,
    private val authenticationApi: AuthenticationApi,
    private val repository: RefillRepository
) : AuthenticationService {
    companion object {
        /**
         * Log tag used for every message in this class.
         */
        private const val TAG = "AuthenticationService"
    }

    override suspend fun login(username: String, password: String): Result<Customer> {

        val result = authenticationApi.login(
            config.company,
            HttpModule.createRequestBody(
                "username" to username,
                "password" to password
            )
        ).getResult()

        when (result) {
            is Success -> {
                // The customer arrives inside a data envelope and is stored so later calls such as
                // logout and updatePassword can read its session token.
                val customer = result.body.data
                repository.customer = customer
                return Success(customer)
            }

            is Failure -> {
                if (config.enableLog) {
                    Log.e(TAG, "Could not login: ${result.errorMessage}")
                }
            }
        }

        // Only reached on Failure, so the error result is passed back as it was received.
        return result
    }

    override suspend fun logout(removeLocalCustomer: Boolean): Result<Boolean> {
        // The safe call covers both a missing customer and one with no session token; either way
        // no request is sent and Success(false) means nothing was done, not that an error
        // occurred.
        if (repository.customer?.sessionToken == null) {
            if (config.enableLog) {
                val message =
                    if (repository.customer == null) "Customer does not exist, logout skipped" else "Customer isn't logged in, logout skipped"
                Log.v(TAG, message)
            }
            return Success(false)
        }

        // The non-null assertion relies on the token check above.
        val result = authenticationApi.logout(
            repository.customer?.sessionToken!!,
            company = config.company
        ).getResult()

        // Remove customer from storage, or only invalidate its session
        if (removeLocalCustomer) {
            repository.customer = null
        } else {
            repository.invalidateSession()
        }

        // Local state has already been cleared or invalidated here, so a failed server logout
        // still leaves the customer signed out on the device.
        when (result) {
            is Success -> {
                return Success(true)
            }

            is Failure -> {
                if (config.enableLog) {
                    Log.e(TAG, "Could not logout: ${result.errorMessage}")
                }
            }
        }

        return result
    }

    override suspend fun register(customer: CustomerMutable): Result<Customer> {
        val result =
            authenticationApi.register(config.company, customerRegister = customer).getResult()

        when (result) {
            is Success -> {
                val createdCustomer = result.body.data
                // As with login, the created customer becomes the stored current customer.
                repository.customer = createdCustomer
                return Success(createdCustomer)
            }

            is Failure -> {
                if (config.enableLog) {
                    Log.e(TAG, "Could not register: ${result.errorMessage}")
                }
            }
        }

        return result
    }

    override suspend fun requestPassword(username: String, phoneNumber: String): Result<String> {
        val result =
            authenticationApi.requestPassword(config.company, phoneNumber).getResult()

        when (result) {
            is Success -> {
                // The payload is returned as a plain String and nothing is stored in the
                // repository.
                return Success(result.body.data)
            }

            is Failure -> {
                if (config.enableLog) {
                    Log.e(TAG, "Could not request password: ${result.errorMessage}")
                }
            }
        }

        return result
    }

    override suspend fun updatePassword(
        currentPassword: String,
        newPassword: String
    ): Result<Customer> {
        // Without a stored customer, the token and id fall back to empty strings and the request
        // is still sent.
        val result = authenticationApi.updatePassword(
            repository.customer?.sessionToken ?: "",
            config.company,
            repository.customer?.id ?: "",
            HttpModule.createRequestBody(
                "currentPassword" to currentPassword,
                "password" to newPassword
            )
        ).getResult()

        when (result) {
            is Success -> {
                // Update and store customer data
                repository.setCustomer(result.body.data, true)
                return Success(result.body.data)
            }

            is Failure -> {
                if (config.enableLog) {
                    // Unlike the other methods, this logs developerMessage rather than
                    // errorMessage.
                    Log.e(TAG, "Could not update password: ${result.developerMessage}")
                }
            }
        }

        return result
    }

    override fun isLoggedIn(): Boolean {
        // Comparing to true turns a missing customer into false.
        return repository.customer?.isLoggedIn() == true
    }
}
