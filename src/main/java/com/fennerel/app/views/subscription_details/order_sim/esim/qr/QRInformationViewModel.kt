/*
 * View model for the QR information screen. A click first navigates to the QR display screen with
 * the chosen subscription, then reports a QR-kind order-SIM click to the analytics tracker.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.qr

import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.OrderSimEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.api.Subscription

class QRInformationViewModel(linksRepository: LinksRepository, dispatchers: AppDispatchers, val tracker: AnalyticService) : BaseViewModel(linksRepository,dispatchers) {

    fun onClick(subscription: Subscription){
        navigateToFragmentDirection(
            QRInformationFragmentDirections
                .actionQRInformationFragmentToDisplayQRFragment(subscription))
        // This runs after the navigation request has been made, and one event is sent for each
        // onClick call.
        OrderSimEvents.orderSimClicked(OrderSimEvents.Kind.QR)
            .sendTo(tracker)
    }
}
