/*
 * Places an order for a TV channel package and reports the outcome. Calling initialize launches a
 * request on the IO dispatcher. The request is built from the package's offering and product ids
 * plus the email and phone. It takes the repository's first emission, converts it to Data, sends
 * the success or failure analytics events, and only then emits the result to transactionFlow.
 * navigateClose separately pushes the route back to the shop onto the navigation flow, which the
 * screen collects.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import com.fennerel.app.data.repository.OffersRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.events.SellTvPackageEvents
import com.fennerel.analyticsv2.events.EcommerceTvPackagesEvents
import com.fennerel.domain.ChannelPackage
import com.fennerel.domain.api.store.ShopOrderPostReq
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.toData

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SellTvPackageTransactionViewModel(
    val channelPackage: ChannelPackage,
    val email: String,
    val phone: String,
    private val offersRepository: OffersRepository,
    private val dispatchers: AppDispatchers
) : ViewModel() {

    /**
     * Written only by initialize; observers read it through the read-only transactionFlow.
     */
    private var _transactionFlow: MutableSharedFlow<Data<Unit>> = createSharedFlowCacheLast()
    val transactionFlow: SharedFlow<Data<Unit>> = _transactionFlow

    private val _navigation: MutableSharedFlow<NavDirections> = createSharedFlowNoCache()
    val navigation: SharedFlow<NavDirections> = _navigation.asSharedFlow()

    /**
     * Each call launches a new job, so calling it twice sends a second order request.
     */
    fun initialize(): Job = viewModelScope.launch(dispatchers.io) {
        // first() suspends until the repository emits once and then stops collecting, so each call
        // handles only one response.
        val response = offersRepository.postStoreOrderTv(
            ShopOrderPostReq(
                channelPackage.offeringId,
                channelPackage.productId,
                email,
                phone
            )
        ).first()
        val result = response.toData()

        result.whenSuccess {
            sendAnalyticsEvent(SellTvPackageEvents.completedAction(channelPackage.offeringId))
            EcommerceTvPackagesEvents.purchase(channelPackage).send()
        }

        result.whenError {
            sendAnalyticsEvent(SellTvPackageEvents.sellTvPackageFailure(it.message))
            EcommerceTvPackagesEvents.ecommerceFunnelFail(channelPackage, it.message).send()
        }

        // Emitted after the analytics calls, so the screen sees the result only once tracking for
        // that outcome has run.
        _transactionFlow.tryEmit(result)
    }

    fun navigateClose() {
        _navigation.tryEmit(
            SellTvPackageTransactionFragmentDirections
                .actionSellTvPackageTransactionFragmentToShop()
        )
    }
}
