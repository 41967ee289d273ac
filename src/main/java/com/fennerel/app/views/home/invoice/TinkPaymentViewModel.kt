/*
 * Starts a Tink payment for an invoice and later checks its status. submitTinkPayment posts a
 * loading state, requests the payment on the IO dispatcher, keeps the returned transaction id and
 * passes the redirect URL to navigateToUrl. startPolling does nothing until such a success has
 * stored an id, and logTinkError reports an error callback URI.
 */
package com.fennerel.app.views.home.invoice

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.PaymentRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.api.TinkLinkResponse
import com.fennerel.domain.api.TinkPaymentRequest
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.CommonRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TinkPaymentViewModel(
    val dispatchers: AppDispatchers,
    paymentRepository: PaymentRepository,
    val linksRepository: LinksRepository,
    val commonRepository: CommonRepository
) : PollingViewModel(paymentRepository, linksRepository, dispatchers) {

    override var paymentRepository: PaymentRepository = paymentRepository

    private val _dataChange = MutableLiveData<Data<Void>>()
    val dataChange: LiveData<Data<Void>> = _dataChange

    /**
     * Set only by a successful submission and never cleared here, so startPolling uses the latest
     * successful id.
     */
    private var transactionId: String? = null

    fun submitTinkPayment(ocr: String, amount: Double) {
        processingInvoiceOcr = ocr
        _dataChange.postValue(Data.loading())
        viewModelScope.launch(Dispatchers.IO) {
            val tinkPaymentRequest = TinkPaymentRequest(ocr, amount)
            paymentRepository.submitTinkPayment(tinkPaymentRequest).collect { response: ApiResponse<TinkLinkResponse> ->
                if (response is ApiResponse.Success) {
                    transactionId = response.body.transactionId
                    navigateToUrl(response.body.redirectUrl)
                } else if (response is ApiResponse.Error) {
                    // Only failures post a further state. Success leaves dataChange at loading and
                    // continues through the redirect.
                    _dataChange.postValue(Data(DataStatus.ERROR, null, response.error))
                }
            }
        }
    }

    fun startPolling() {
        // A null id, before any successful submit, skips polling silently.
        transactionId?.let { checkPaymentStatus(TransferType.TINK, it)}
    }

    fun logTinkError(uri: Uri) {
        // A missing query parameter shows up as the text "null" in the message.
        val errorMessage = "Error Reason: ${uri.getQueryParameter("error_reason")}, Payment Request ID: ${uri.getQueryParameter("payment_request_id")}, Tracking ID:  ${uri.getQueryParameter("tracking_id")}"
        commonRepository.logToSplunk("TinkPaymentViewModel", errorMessage, true)
    }

}
