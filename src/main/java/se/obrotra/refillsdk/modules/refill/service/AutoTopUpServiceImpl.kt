/*
 * Manages auto top-up subscriptions of two kinds: anonymous ones, addressed by a token id, and
 * ones tied to the stored customer's session token. Every API call passes config.company. Each
 * response is turned into a Result by getResult or getEmptyResult. Successes are mirrored into
 * RefillRepository, and failures are logged only when config.enableLog is set, then returned
 * unchanged. The two perform methods chain three steps: create the subscription through
 * HttpModule.initCall, open the payment portal for a card payment on the new id, and, after the
 * portal succeeds, fetch the subscription again so the listener gets its state after payment.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.content.Context
import android.util.Log

import se.obrotra.refillsdk.http.HttpModule
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.RestObject
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getEmptyResult
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.refill.RefillConfig
import se.obrotra.refillsdk.modules.refill.api.AutoTopUpApi
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentAction
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentMethod
import se.obrotra.refillsdk.modules.refill.entity.schema.AutoTopUp
import se.obrotra.refillsdk.modules.refill.entity.schema.AutoTopUpRequest
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.modules.refill.paymentportal.PaymentPortalHandler
import se.obrotra.refillsdk.modules.refill.paymentportal.PaymentPortalResultListener
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository

/**
 * All collaborators are passed in through the constructor; config supplies the company sent with
 * each request and the enableLog switch that controls every Log.e call here.
 */
internal class AutoTopUpServiceImpl(
    private val config: RefillConfig,
    private val autoTopUpApi: AutoTopUpApi,
    private val repository: RefillRepository,
    private val paymentPortalHandler: PaymentPortalHandler
) : AutoTopUpService {

    /**
     * The outcome reaches the caller only through resultListener; each branch shown below ends in
     * exactly one call to it, either directly or after a nested initCall.
     */
    override fun performAnonymousAutoTopUp(
        context: Context,
        autoTopUpRequest: AutoTopUpRequest,
        resultListener: (Result<AutoTopUp>) -> Unit
    ) {
        // The caller's request object is changed in place, and any company value it already held
        // is replaced by config.company.
        autoTopUpRequest.apply {
            company = config.company
        }
        HttpModule.initCall(
            call = { createAnonymousAutoTopUp(autoTopUpRequest) },
            onResult = {
                when (it) {
                    is Result.Success<AutoTopUp> -> {
                        // The id of the subscription just created becomes the portal's payment
                        // target; the action and method are fixed to AUTO_TOP_UP and PAYMENT_CARD.
                        paymentPortalHandler.launchPaymentPortal(
                            context = context,
                            paymentAction = PaymentAction.AUTO_TOP_UP,
                            paymentMethod = PaymentMethod.PAYMENT_CARD,
                            paymentTargetId = it.body.id,
                            paymentPortalResultListener = object : PaymentPortalResultListener {
                                override fun onSuccess() {
                                    // Inside this listener, it still refers to the outer creation
                                    // Success, so the refetch uses the created id as tokenId; its
                                    // Result, success or failure, is forwarded to the caller
                                    // unchanged.
                                    HttpModule.initCall(
                                        call = { fetchAnonymousAutoTopUp(it.body.id) },
                                        onResult = { latestSubscriptionStatus ->
                                            resultListener(latestSubscriptionStatus)
                                        }
                                    )
                                }

                                // The fallback text fills both message fields. For example, a null
                                // message yields "Failed to perform anonymous AutoTopUp" twice,
                                // with null as the third argument and the portal's errorType kept.
                                override fun onFailure(errorType: ErrorType, message: String?) {
                                    resultListener(
                                        Result.Failure(
                                            message ?: "Failed to perform anonymous AutoTopUp",
                                            message ?: "Failed to perform anonymous AutoTopUp",
                                            null,
                                            errorType
                                        )
                                    )
                                }
                            }
                        )
                    }
                    is Result.Failure -> {
                        // createAnonymousAutoTopUp has already logged its own "Could not create"
                        // line, so with logging on, one failed creation writes two log entries.
                        if (config.enableLog) {
                            Log.e(TAG, "Failed to perform anonymous AutoTopUp: ${it.errorMessage}")
                        }
                        resultListener(it)
                    }
                }
            }
        )
    }

    /**
     * Follows the same create, portal, refetch chain as the anonymous variant, but uses the
     * customer endpoints, which send the stored session token.
     */
    override fun performAutoTopUp(
        context: Context,
        autoTopUpRequest: AutoTopUpRequest,
        resultListener: (Result<AutoTopUp>) -> Unit
    ) {
        autoTopUpRequest.apply {
            company = config.company
        }
        HttpModule.initCall(
            call = { createAutoTopUp(autoTopUpRequest) },
            onResult = {
                when (it) {
                    is Result.Success<AutoTopUp> -> {
                        paymentPortalHandler.launchPaymentPortal(
                            context = context,
                            paymentAction = PaymentAction.AUTO_TOP_UP,
                            paymentMethod = PaymentMethod.PAYMENT_CARD,
                            paymentTargetId = it.body.id,
                            paymentPortalResultListener = object : PaymentPortalResultListener {
                                override fun onSuccess() {
                                    // fetchAutoTopUp stores the subscription with
                                    // addOrUpdateAutoTopUp. Because createAutoTopUp returns
                                    // without writing to the repository, this is the step in this
                                    // chain that caches the customer subscription.
                                    HttpModule.initCall(
                                        call = { fetchAutoTopUp(it.body.id) },
                                        onResult = { latestSubscriptionStatus ->
                                            resultListener(latestSubscriptionStatus)
                                        }
                                    )
                                }

                                // Same failure shape as the anonymous portal case, with its own
                                // fallback text.
                                override fun onFailure(errorType: ErrorType, message: String?) {
                                    resultListener(
                                        Result.Failure(
                                            message ?: "Failed to perform AutoTopUp",
                                            message ?: "Failed to perform AutoTopUp",
                                            null,
                                            errorType
                                        )
                                    )
                                }
                            }
                        )
                    }
                    is Result.Failure -> {
                        if (config.enableLog) {
                            Log.e(TAG, "Failed to perform AutoTopUp: ${it.errorMessage}")
                        }
                        resultListener(it)
                    }
                }
            }
        )
    }

    /**
     * Makes no network call; it returns whatever list the repository currently holds.
     */
    override fun getAnonymousAutoTopUps(): List<AutoTopUp> {
        return repository.anonymousAutoTopUps
    }

    /**
     * In performAnonymousAutoTopUp this receives the id of the created subscription, so the token
     * id and the subscription id are the same value there.
     */
    override suspend fun fetchAnonymousAutoTopUp(tokenId: String): Result<AutoTopUp> {
        val result = autoTopUpApi.getAnonymousAutoTopUp(config.company, tokenId).getResult()
        return when (result) {
            is Result.Success<RestObject<AutoTopUp>> -> {
                // apply performs the repository write and then yields the same data object, which
                // let wraps in Success, so the cached and returned values are the same reference.
                result.body.data.apply {
                    repository.addOrUpdateAnonymousAutoTopUp(this)
                }.let {
                    Result.Success(it)
                }
            }
            is Result.Failure -> {
                if (config.enableLog) {
                    Log.e(TAG, "Could not fetch anonymous AutoTopUp: ${result.errorMessage}")
                }
                result
            }
        }
    }

    /**
     * The warning call runs before the request. If no customer is stored, the session token sent
     * is an empty string rather than null.
     */
    override suspend fun fetchAutoTopUp(id: String): Result<AutoTopUp> {
        repository.outputDataIntegrityWarningMessage(TAG)
        val result = autoTopUpApi.getAutoTopUp(
                sessionToken = repository.customer?.sessionToken.orEmpty(),
                company = config.company,
                autoTopUpId = id
            ).getResult()
        return when (result) {
            is Result.Success<RestObject<AutoTopUp>> -> {
                result.body.data.apply {
                    repository.addOrUpdateAutoTopUp(this)
                }.let {
                    Result.Success(it)
                }
            }
            is Result.Failure -> {
                if (config.enableLog) {
                    Log.e(TAG, "Could not fetch AutoTopUp: ${result.errorMessage}")
                }
                result
            }
        }
    }

    /**
     * A null phone sends a null phoneId. The whole list goes to setAutoTopUps, whereas the
     * single-item methods use addOrUpdate.
     */
    override suspend fun fetchAutoTopUps(phone: Phone?): Result<List<AutoTopUp>> {
        repository.outputDataIntegrityWarningMessage(TAG)
        val result = autoTopUpApi.getAutoTopUps(
                sessionToken = repository.customer?.sessionToken.orEmpty(),
                company = config.company,
                phoneId = phone?.id
            ).getResult()
        return when (result) {
            is Result.Success<RestObject<List<AutoTopUp>>> -> {
                result.body.data.apply {
                    repository.setAutoTopUps(this)
                }.let {
                    Result.Success(it)
                }
            }
            is Result.Failure -> {
                if (config.enableLog) {
                    Log.e(TAG, "Could not fetch AutoTopUps: ${result.errorMessage}")
                }
                result
            }
        }
    }

    /**
     * The request body is sent as given; unlike in the perform methods, its company field is not
     * set here, and the company reaches the API only through the separate argument.
     */
    override suspend fun updateAutoTopUp(
        subscriptionId: String,
        autoTopUpRequest: AutoTopUpRequest
    ): Result<AutoTopUp> {
        repository.outputDataIntegrityWarningMessage(TAG)
        val result = autoTopUpApi.updateAutoTopUp(
                sessionToken = repository.customer?.sessionToken.orEmpty(),
                company = config.company,
                autoTopUpId = subscriptionId,
                autoTopUpRequest = autoTopUpRequest
            ).getResult()
        return when (result) {
            is Result.Success<RestObject<AutoTopUp>> -> {
                result.body.data.apply {
                    repository.addOrUpdateAutoTopUp(this)
                }.let {
                    Result.Success(it)
                }
            }
            is Result.Failure -> {
                if (config.enableLog) {
                    Log.e(TAG, "Could not update AutoTopUp: ${result.errorMessage}")
                }
                result
            }
        }
    }

    /**
     * Sends no session token. The local entry is removed only after the server reports success,
     * and the response body is ignored in favour of a fixed true.
     */
    override suspend fun deleteAnonymousAutoTopUp(tokenId: String): Result<Boolean> {
        val result = autoTopUpApi.deleteAnonymousAutoTopUp(
                company = config.company,
                tokenId = tokenId,
            ).getResult()
        return when (result) {
            is Result.Success -> {
                repository.deleteAnonymousAutoTopUp(tokenId)
                Result.Success(true)
            }
            is Result.Failure -> {
                if (config.enableLog) {
                    Log.e(TAG, "Could not delete anonymous AutoTopUp: ${result.errorMessage}")
                }
                result
            }
        }
    }

    /**
     * Uses getEmptyResult instead of getResult. On failure the cached subscription stays in the
     * repository, because repository.deleteAutoTopUp runs only in the success branch.
     */
    override suspend fun deleteAutoTopUp(id: String): Result<Boolean> {
        repository.outputDataIntegrityWarningMessage(TAG)
        val result = autoTopUpApi.deleteAutoTopUp(
                sessionToken = repository.customer?.sessionToken.orEmpty(),
                company = config.company,
                autoTopUpId = id
            ).getEmptyResult()
        return when (result) {
            is Result.Success -> {
                repository.deleteAutoTopUp(id)
                Result.Success(true)
            }
            is Result.Failure -> {
                if (config.enableLog) {
                    Log.e(TAG, "Could not delete AutoTopUp: ${result.errorMessage}")
                }
                result
            }
        }
    }

    /**
     * The new subscription is stored as soon as the server creates it, before any payment, so a
     * later portal failure leaves this entry in the anonymous list.
     */
    private suspend fun createAnonymousAutoTopUp(autoTopUpRequest: AutoTopUpRequest): Result<AutoTopUp> {
        val result = autoTopUpApi.createAnonymousAutoTopUp(autoTopUpRequest, config.company).getResult()
        return when (result) {
            is Result.Success<RestObject<AutoTopUp>> -> {
                result.body.data.apply {
                    repository.addOrUpdateAnonymousAutoTopUp(this)
                }.let {
                    Result.Success(it)
                }
            }
            is Result.Failure -> {
                if (config.enableLog) {
                    Log.e(TAG, "Could not create anonymous AutoTopUp: ${result.errorMessage}")
                }
                result
            }
        }
    }

    /**
     * Unlike the anonymous creator, this returns the created data without writing it to the
     * repository.
     */
    private suspend fun createAutoTopUp(autoTopUpRequest: AutoTopUpRequest): Result<AutoTopUp> {
        repository.outputDataIntegrityWarningMessage(TAG)
        val result = autoTopUpApi.createAutoTopUp(
                sessionToken = repository.customer?.sessionToken.orEmpty(),
                company = config.company,
                autoTopUpRequest = autoTopUpRequest
            ).getResult()
        return when (result) {
            is Result.Success<RestObject<AutoTopUp>> -> {
                result.body.data.let {
                    Result.Success(it)
                }
            }
            is Result.Failure -> {
                if (config.enableLog) {
                    Log.e(TAG, "Could not create AutoTopUp: ${result.errorMessage}")
                }
                result
            }
        }
    }

    companion object {
        /**
         * Used as the Log tag and as the argument to outputDataIntegrityWarningMessage.
         */
        private const val TAG = "AutoTopUpService"
    }
}
