/*
 * Backs the Swish payment screen with two actions. submitPayment sends payer, OCR and amount to
 * the payment repository, and validateMsisdn checks a phone number through the validation
 * repository. Each action first posts a loading state and then maps every ApiResponse from the
 * repository flow to success or error on its own LiveData. The work runs on Dispatchers.IO, so all
 * updates go through postValue.
 */
package com.fennerel.app.views.home.invoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.PaymentRepository
import com.fennerel.app.data.repository.ValidationRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.api.SwishPaymentRequest
import com.fennerel.domain.api.ValidationType
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SwishPaymentViewModel(
    override var paymentRepository: PaymentRepository,
    val validationRepository: ValidationRepository,
    linksRepository: LinksRepository,
    dispatcher: AppDispatchers
) : PollingViewModel(paymentRepository, linksRepository, dispatcher) {

    /**
     * On success this holds the id from the submit response body, not the whole body.
     */
    private val _submitSwishPayment = MutableLiveData<Data<String>>()
    val submitSwishPayment: LiveData<Data<String>> = _submitSwishPayment

    private val _validatePhone = MutableLiveData<Data<Unit>>()
    val validatePhone: LiveData<Data<Unit>> = _validatePhone

    fun submitPayment(payer: String, ocr: String, amount: Double) {
        viewModelScope.launch(Dispatchers.IO) {
            // Here loading is posted inside the coroutine; validateMsisdn posts it before
            // launching.
            _submitSwishPayment.postValue(Data(DataStatus.LOADING))
            // The OCR is recorded in the inherited polling state before the request is sent, so it
            // is set even when the submit fails.
            processingInvoiceOcr = ocr
            // Each emission of the flow is posted. If several arrive quickly, LiveData's postValue
            // may deliver only the latest one to observers.
            paymentRepository.submitSwishPayment(
                SwishPaymentRequest(
                    payer,
                    ocr,
                    amount
                )
            ).collect { apiResponse ->
                when (apiResponse) {
                    is ApiResponse.Success -> {
                        _submitSwishPayment.postValue(Data(DataStatus.SUCCESS, apiResponse.body.id))
                    }
                    is ApiResponse.Error -> _submitSwishPayment.postValue(Data(DataStatus.ERROR, null, apiResponse.error))
                }
            }
        }
    }

    fun validateMsisdn(msisdn: String) {
        // This is posted on the caller's thread before the coroutine starts, so loading is queued
        // ahead of any validation result.
        _validatePhone.postValue(Data.loading())
        viewModelScope.launch(Dispatchers.IO) {
            validationRepository.validate(ValidationType.MSISDN, msisdn).collect { apiResponse ->
                when (apiResponse) {
                    is ApiResponse.Error -> _validatePhone.postValue(Data.error(apiResponse.error))
                    is ApiResponse.Success -> _validatePhone.postValue(Data.success(apiResponse.body))
                }
            }
        }
    }
}
