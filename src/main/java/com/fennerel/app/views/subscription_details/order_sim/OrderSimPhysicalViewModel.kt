/*
 * Backs the physical SIM order screen. On creation it loads the account's contact info once and
 * publishes it through accountInfo. On confirm it navigates to the transition screen with the same
 * subscription and records an analytics event. In init, accountInfo must be assigned before
 * getAccountInfo runs, because the launched coroutine emits into it.
 */
package com.fennerel.app.views.subscription_details.order_sim

import androidx.lifecycle.viewModelScope
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.OrderSimEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.data.repository.AccountRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.api.Subscription
import com.fennerel.repository.utils.toData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class OrderSimPhysicalViewModel(
    val subscription: Subscription,
    val accountRepository: AccountRepository,
    val tracker: AnalyticService,
    linksRepository: LinksRepository,
    dispatchers: AppDispatchers
) : BaseViewModel(linksRepository, dispatchers) {
    var accountInfo: MutableSharedFlow<ContactInfo>

    /**
     * Each call launches a new coroutine in viewModelScope, so it can be called again to reload.
     */
    fun getAccountInfo() {
        viewModelScope.launch {
            // first() takes only the first value the repository flow emits, so later changes are
            // not seen. Only a successful result reaches accountInfo, and any other result is
            // dropped with no emission.
            accountRepository.getAccountContactInfo().first().toData().whenSuccess {
                // The flow keeps the last value, so a collector that starts later still gets it.
                accountInfo.tryEmit(it)
            }
        }
    }

    fun onConfirmClicked() {
        navigateToFragmentDirection(
            OrderSimPhysicalFragmentDirections
                .actionOrderSimPhysicalFragmentToOrderSimPhysicalTransitionFragment(subscription)
        )
        // The event is sent after navigation is requested and is tagged with the PHYSICAL kind.
        OrderSimEvents.orderSimClicked(OrderSimEvents.Kind.PHYSICAL).sendTo(tracker)
    }

    init {
        accountInfo = createSharedFlowCacheLast()
        getAccountInfo()
    }
}
