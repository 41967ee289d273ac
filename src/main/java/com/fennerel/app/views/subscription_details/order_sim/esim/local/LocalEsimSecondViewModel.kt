/*
 * Handles the main action of the second local eSIM screen. It asks for navigation to the
 * activation screen with the same subscription, then reports an eSIM order-SIM click to analytics.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.local

import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.OrderSimEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.api.Subscription

class LocalEsimSecondViewModel(
    val subscription: Subscription,
    linksRepository: LinksRepository,
    dispatchers: AppDispatchers,
    val tracker: AnalyticService,
) : BaseViewModel(linksRepository, dispatchers) {

    fun onClick() {
        // The fragment picks this request up through observeNavigationFlows and performs the
        // actual navigation.
        navigateToFragmentDirection(LocalEsimSecondFragmentDirections.actionLocalEsimSecondFragmentToLocalEsimActivateFragment(subscription))

        OrderSimEvents.orderSimClicked(OrderSimEvents.Kind.ESIM).sendTo(tracker)
    }
}
