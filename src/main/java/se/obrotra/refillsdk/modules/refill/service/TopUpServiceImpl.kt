/*
 * Runs a mobile top-up. The code creates an order on the backend, opens the payment portal for the
 * returned payment order id, and then reads the order status once (card, Vipps) or polls it until
 * it is finished (Swish). The anonymous and authenticated entry points share one private flow, and
 * a null session token marks the anonymous path. Each create and status result is stored in the
 * repository, in the anonymous or the authenticated list according to that token. A volatile flag
 * holds the polling state, and cancelWaitingForSwishResult clears it.
 */
package se.obrotra.refillsdk.modules.refill.service

import android.content.Context
import android.util.Log

import kotlinx.coroutines.delay

import se.obrotra.refillsdk.http.HttpModule
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getDefaultErrorMessage
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.refill.RefillConfig
import se.obrotra.refillsdk.modules.refill.api.TopUpApi
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentAction
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentMethod
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.modules.refill.entity.schema.TopUp
import se.obrotra.refillsdk.modules.refill.entity.schema.TopUpRequest
import se.obrotra.refillsdk.modules.refill.entity.schema.TopUpStatus
import se.obrotra.refillsdk.modules.refill.paymentportal.PaymentPortalHandler
import se.obrotra.refillsdk.modules.refill.paymentportal.PaymentPortalResultListener
import se.obrotra.refillsdk.modules.refill.repository.RefillRepository

/**
 * Every backend call takes its company from config, and config.enableLog decides whether failures
 * are written to the log.
 */
internal class TopUpServiceImpl(
    private val config: RefillConfig,
    private val topUpApi: TopUpApi,
    private val repository: RefillRepository,
    private val paymentPortalHandler: PaymentPortalHandler
) :
    TopUpService {

    companion object {
        private const val TAG = "TopUpService"
        /**
         * This is the first wait between status polls. Each later wait is multiplied by
         * POLLING_BACKOFF_FACTOR, giving 2 s, 4 s, 8 s and so on.
         */
        private const val POLLING_INITIAL_DELAY_MS = 2000L
        private const val POLLING_BACKOFF_FACTOR = 2
        /**
         * The limit is measured from the start of fetchTopUpStatusUntilFinished and is checked
         * against wall-clock time.
         */
        private const val POLLING_TIMEOUT_DURATION_MS = 300000L // 5 minutes
    }

    /**
     * The flag is volatile so that a write from another thread, such as a cancel, is seen by the
     * polling loop at its next condition check.
     */
    @Volatile
    private var pollingInProgress = false

    override fun performAnonymousTopUp(
        context: Context,
        topUpRequest: TopUpRequest,
        paymentMethod: PaymentMethod,
        resultListener: (result: Result<TopUpStatus>) -> Unit
    ) {
        // A null token makes the shared flow send no session token and store statuses in the
        // anonymous list.
        performTopUp(context, topUpRequest, paymentMethod, null, resultListener)
    }

    override fun performTopUp(
        context: Context,
        topUpRequest: TopUpRequest,
        paymentMethod: PaymentMethod,
        resultListener: (result: Result<TopUpStatus>) -> Unit
    ) {
        // A null customer, a null token and an empty token all fail with UNAUTHORIZED before any
        // network call. In that case the listener is invoked synchronously.
        val sessionToken = repository.customer?.sessionToken
        if (sessionToken.isNullOrEmpty()) {
            resultListener(
                Result.Failure(
                    errorMessage = "Failed to perform authenticated TopUp, session token is invalid.",
                    developerMessage = "Failed to perform authenticated TopUp, session token is invalid.",
                    errorType = ErrorType.UNAUTHORIZED
                )
            )
        } else {
            performTopUp(context, topUpRequest, paymentMethod, sessionToken, resultListener)
        }
    }

    /**
     * Clearing the flag does not interrupt a running delay. The loop stops at its next check. The
     * cancelCall lines ask HttpModule to stop calls by these two names, which may already be in
     * flight.
     */
    override fun cancelWaitingForSwishResult() {
        pollingInProgress = false
        HttpModule.cancelCall("getTopUpStatus")
        HttpModule.cancelCall("createTopUp")
    }

    override suspend fun fetchTopUps(
        phone: Phone,
        includeFailedOrders: Boolean,
        pageSize: Int
    ): Result<List<TopUp>> {
        // The token is passed as is, even when it is null. Unlike performTopUp, this method does
        // not reject a missing token.
        val call = topUpApi.getTopUps(
            sessionToken = repository.customer?.sessionToken,
            company = config.company,
            phoneNumber = phone.phoneNumber,
            pageSize = pageSize,
            includeFailedOrders = includeFailedOrders
        )
        return when (val r = call.getResult()) {
            is Result.Failure -> {
                if (config.enableLog) {
                    Log.e(TAG, "Failed to fetch TopUps: ${r.errorMessage}")
                }
                r
            }

            is Result.Success -> {
                // The list is handed to the repository before it is returned, so later repository
                // reads see the same data.
                val list = r.body.data
                repository.setTopUps(list)
                Result.Success(list)
            }
        }
    }

    override fun getAnonymousTopUps(): List<TopUpStatus> {
        return repository.anonymousTopUpStatuses
    }

    override fun getTopUpStatuses(): List<TopUpStatus> {
        return repository.topUpStatuses
    }

    private fun performTopUp(
        context: Context,
        topUpRequest: TopUpRequest,
        paymentMethod: PaymentMethod,
        sessionToken: String?,
        resultListener: (result: Result<TopUpStatus>) -> Unit
    ) {
        // createTopUp runs as the call, and this lambda receives its Result. The portal opens only
        // when creation succeeded.
        HttpModule.initCall(
            call = { createTopUp(sessionToken, topUpRequest) }
        ) { topUpResult ->
            when (topUpResult) {
                is Result.Success -> {
                    paymentPortalHandler.launchPaymentPortal(
                        context = context,
                        paymentAction = PaymentAction.TOP_UP,
                        paymentMethod,
                        paymentTargetId = topUpResult.body.paymentOrderId,
                        object : PaymentPortalResultListener {
                            // Portal success alone does not give the final state. The status is
                            // read from the backend in a second HttpModule call, and that Result
                            // is what reaches the listener.
                            override fun onSuccess() {
                                HttpModule.initCall(
                                    call = {
                                        when (paymentMethod) {
                                            PaymentMethod.SWISH -> {
                                                // Swish is async process, poll for results
                                                fetchTopUpStatusUntilFinished(
                                                    sessionToken,
                                                    topUpResult.body.paymentOrderId
                                                )
                                            }

                                            PaymentMethod.PAYMENT_CARD,
                                            PaymentMethod.VIPPS -> {
                                                // Card and Vipps: fetch status once to get result
                                                fetchTopUpStatus(
                                                    sessionToken,
                                                    topUpResult.body.paymentOrderId
                                                )
                                            }
                                        }
                                    }
                                ) { latestTopUpStatus ->
                                    resultListener(latestTopUpStatus)
                                }
                            }

                            // The portal's error type is passed through. A null message falls back
                            // to one fixed text, used for both the user and developer messages.
                            override fun onFailure(errorType: ErrorType, message: String?) {
                                resultListener(
                                    Result.Failure(
                                        errorMessage = message ?: "Failed to perform TopUp",
                                        developerMessage = message ?: "Failed to perform TopUp",
                                        errorType = errorType
                                    )
                                )
                            }
                        }
                    )
                }

                is Result.Failure -> {
                    if (config.enableLog) {
                        Log.e(TAG, "Failed to perform TopUp: ${topUpResult.errorMessage}")
                    }
                    // The create failure goes to the listener unchanged, and the portal never
                    // opens.
                    resultListener(topUpResult)
                }
            }
        }
    }

    /**
     * The method returns the first status that reports finished, or the first failure. A success
     * that is not finished keeps the loop going. If time runs out or the flag is cleared, it
     * returns an OTHER failure.
     */
    internal suspend fun fetchTopUpStatusUntilFinished(
        sessionToken: String?,
        paymentOrderId: String?
    ): Result<TopUpStatus> {
        // Setting the flag here lets cancelWaitingForSwishResult end this loop.
        pollingInProgress = true
        val startTime = System.currentTimeMillis()
        var delayMs = POLLING_INITIAL_DELAY_MS

        // The timeout is checked before each fetch, and each delay is cut to the time left. With
        // 2 s doubling, fetches happen at about 0, 2, 6, 14, 30, 62, 126 and 254 s. The next delay
        // is cut to end at the timeout, and the loop exits at about 300 s.
        while (pollingInProgress && (System.currentTimeMillis() - startTime) < POLLING_TIMEOUT_DURATION_MS) {
            val result = fetchTopUpStatus(sessionToken, paymentOrderId)

            // A failed fetch ends polling at once and is not retried.
            if ((result is Result.Success && result.body.finished) || result is Result.Failure) {
                pollingInProgress = false
                return result
            }
            // For example, after the fetch at about 254 s, the planned 256 s wait shrinks to about
            // 46 s. If no time is left, the value is zero or negative, and delay returns at once.
            delay(delayMs.coerceAtMost(POLLING_TIMEOUT_DURATION_MS - (System.currentTimeMillis() - startTime)))
            delayMs *= POLLING_BACKOFF_FACTOR
        }

        // Both a timeout and a cancellation that cleared the flag end up here and produce the same
        // failure.
        pollingInProgress = false
        return Result.Failure(
            errorMessage = getDefaultErrorMessage(ErrorType.OTHER),
            developerMessage = "Polling timeout",
            errorType = ErrorType.OTHER
        )
    }

    internal suspend fun fetchTopUpStatus(
        sessionToken: String?,
        paymentOrderId: String?
    ): Result<TopUpStatus> {
        val call = topUpApi.getTopUpStatus(sessionToken, config.company, paymentOrderId)
        return when (val r = call.getResult()) {
            is Result.Failure -> {
                if (config.enableLog) {
                    Log.e(TAG, "Could not retrieve TopUp: ${r.errorMessage}")
                }
                r
            }

            is Result.Success -> {
                val orderStatus = r.body.data
                // Any non-null token, even an empty one, stores the status in the authenticated
                // list. Only null stores it as anonymous.
                if (sessionToken != null) {
                    repository.addOrUpdateTopUpStatus(orderStatus)
                } else {
                    repository.addOrUpdateAnonymousTopUpStatus(orderStatus)
                }
                Result.Success(orderStatus)
            }
        }
    }

    /**
     * The initial status is stored by the same token rule as in fetchTopUpStatus. So the order is
     * in the repository before the portal opens.
     */
    private suspend fun createTopUp(
        sessionToken: String?,
        topUpRequest: TopUpRequest
    ): Result<TopUpStatus> {
        val call = topUpApi.createTopUp(sessionToken, config.company, topUpRequest)
        return when (val r = call.getResult()) {
            is Result.Failure -> {
                if (config.enableLog) {
                    Log.e(TAG, "Could not create TopUp: ${r.errorMessage}")
                }
                r
            }

            is Result.Success -> {
                val topUpStatus = r.body.data
                if (sessionToken != null) {
                    repository.addOrUpdateTopUpStatus(topUpStatus)
                } else {
                    repository.addOrUpdateAnonymousTopUpStatus(topUpStatus)
                }
                Result.Success(topUpStatus)
            }
        }
    }
}
