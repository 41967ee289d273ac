package com.fennerel.app.data.repository

import com.fennerel.domain.api.PaymentStatus
import com.fennerel.domain.api.SwishPaymentRequest
import com.fennerel.domain.api.SwishPaymentTransaction
import com.fennerel.domain.api.TinkLinkResponse
import com.fennerel.domain.api.TinkPaymentRequest
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.safeApiCall
import com.fennerel.repository.BaseRepository
import kotlinx.coroutines.flow.Flow

/**
 * Repository for the Swish and Tink payment api
 */
class PaymentRepository : BaseRepository() {


    /**
     * Submits the payment to SWISH
     *
     * @param swishPaymentRequest The payment request to submit
     *
     */
    suspend fun submitSwishPayment(
        swishPaymentRequest: SwishPaymentRequest,
    ): Flow<ApiResponse<SwishPaymentTransaction>> {

        return safeApiCall {
            networkService.swishPayment(swishPaymentRequest)
        }
    }


    /**
     * Checks the status of the 'SWISH' payment associated with the payment id
     *
     * @param paymentID The id of the payment to check
     */
    suspend fun checkSwishPaymentStatus(paymentID: String): Flow<ApiResponse<PaymentStatus?>> {

        // The status is nullable, so a successful response may still carry no PaymentStatus, and
        // callers must handle null.
        return safeApiCall {
            networkService.swishPaymentStatus(paymentID)
        }
    }

    /**
     * Checks the status of the 'Tink' payment associated with the payment id
     *
     * @param paymentID The id of the payment to check
     */
    suspend fun checkTinkPaymentStatus(paymentID: String): Flow<ApiResponse<PaymentStatus?>> {

        // Tink uses its own status endpoint, so Swish payment ids belong in
        // checkSwishPaymentStatus.
        return safeApiCall {
            networkService.tinkPaymentStatus(paymentID)
        }
    }

    /**
     * Submits the payment to Tink
     *
     * @param swishPaymentRequest The Tink payment request to submit
     *
     */
    suspend fun submitTinkPayment(
        swishPaymentRequest: TinkPaymentRequest,
    ): Flow<ApiResponse<TinkLinkResponse>> {

        // Despite the parameter name, this sends a TinkPaymentRequest and yields a
        // TinkLinkResponse.
        return safeApiCall {
            networkService.tinkPayment(swishPaymentRequest)
        }

    }
}
