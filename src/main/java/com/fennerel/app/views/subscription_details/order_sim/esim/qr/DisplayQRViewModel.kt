/*
 * Holds the eSIM QR data for one screen and handles moving on from it. fetchQrCode emits a loading
 * state, then the first result of the repository's eSIM lookup, into a shared flow that the UI
 * collects. onFinished sends the user to the QR instruction screen with the same subscription.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.qr

import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.SubscriptionDetailsRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.domain.api.EsimResp
import com.fennerel.domain.api.Subscription
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.mapSuccessToData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DisplayQRViewModel(
    linksRepository: LinksRepository,
    val dispatchers: AppDispatchers,
    val subscriptionDetailsRepository: SubscriptionDetailsRepository
) : BaseViewModel(linksRepository, dispatchers) {


    /**
     * Only this class emits into this flow. Collectors get the read-only qrCodeFlow view of it.
     */
    private val _qrCodeFlow: MutableSharedFlow<Data<EsimResp>> = createSharedFlowCacheLast<Data<EsimResp>>()
    val qrCodeFlow: SharedFlow<Data<EsimResp>> = _qrCodeFlow

    fun onFinished(subscription: Subscription) {
        val action = DisplayQRFragmentDirections.actionDisplayQRFragmentToQrInstructionFragment(subscription)
        navigateToFragmentDirection(action)
    }

    /**
     * Runs in viewModelScope, so clearing the ViewModel cancels it. Only the first value of the
     * repository flow is taken, so later emissions are not forwarded. The success value is passed
     * through unchanged.
     */
    fun fetchQrCode(msidn: String) {
            viewModelScope.launch {
                _qrCodeFlow.tryEmit(Data.loading())
                _qrCodeFlow.tryEmit(subscriptionDetailsRepository.getEsimInfo(msidn)
                    .first().mapSuccessToData { it} )
            }
    }

}
