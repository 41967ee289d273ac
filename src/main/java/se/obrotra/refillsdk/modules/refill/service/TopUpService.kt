package se.obrotra.refillsdk.modules.refill.service

import android.content.Context

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentMethod
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone
import se.obrotra.refillsdk.modules.refill.entity.schema.TopUp
import se.obrotra.refillsdk.modules.refill.entity.schema.TopUpRequest
import se.obrotra.refillsdk.modules.refill.entity.schema.TopUpStatus

/**
 * Interface that handles the communication between client and Refill's API.
 */
interface TopUpService {
    /**
     * Takes in a top up request, and performs the transaction with a specified payment method.
     *
     * If the payment method is Swish, the function will return a status
     * that indicates that the user is waiting for a result. After the user completed the payment,
     * the SDK will send a call to a deep link that the client needs to handle.
     * Only after that callback is called, the request will finish or return an error.
     *
     * @param context Activity that is calling the top-up
     * @param topUpRequest Request includes payer info and the service to perform the top up on.
     * @param paymentMethod The payment method
     * @param resultListener Callback over the API result.
     */
    fun performTopUp(
        context: Context,
        topUpRequest: TopUpRequest,
        paymentMethod: PaymentMethod,
        resultListener: (Result<TopUpStatus>) -> Unit
    )

    /**
     * Performs an anonymous top up
     *
     * @param context Activity that is calling the top-up
     * @param topUpRequest Request includes payer info and the service to perform the top up on.
     * @param paymentMethod The payment method
     * @param resultListener Callback over the API result.
     */
    fun performAnonymousTopUp(
        context: Context,
        topUpRequest: TopUpRequest,
        paymentMethod: PaymentMethod,
        resultListener: (Result<TopUpStatus>) -> Unit,
    )


    /**
     * Fetches a list of top ups related to a specific phone number.
     *
     * @param phone Payer phone info
     * @param includeFailedOrders If response also should contain failed top ups
     * @param pageSize Number of top ups per page, default is 10.
     */
    suspend fun fetchTopUps(
        phone: Phone,
        includeFailedOrders: Boolean = false,
        pageSize: Int = 10
    ): Result<List<TopUp>>

    /**
     * Get all top up statuses created locally.
     */
    fun getTopUpStatuses(): List<TopUpStatus>

    /**
     * Get all anonymous top up statuses created locally.
     */
    fun getAnonymousTopUps(): List<TopUpStatus>
    /**
     * Completes ongoing Swish operations, if any.
     */
    fun cancelWaitingForSwishResult()
}
