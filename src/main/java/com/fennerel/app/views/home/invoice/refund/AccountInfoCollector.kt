package com.fennerel.app.views.home.invoice.refund

import com.fennerel.domain.account.ContactInfo
import com.fennerel.remote.ApiResponse

import kotlinx.coroutines.flow.FlowCollector

// Stops the loading state and publishes the contact info of a successful response.
internal class AccountInfoCollector(private val viewModel: RefundSelectPaymentMethodViewModel): FlowCollector<ApiResponse<ContactInfo>> {
    /**
     * Every response ends the loading state, including errors.
     */
    override suspend fun emit(value: ApiResponse<ContactInfo>) {
        viewModel.isLoading.tryEmit(false)
        when (value) {
            is ApiResponse.Error -> {}
            is ApiResponse.Success -> {
                viewModel.accountInfo.tryEmit(value.body)
            }
        }
    }
}
