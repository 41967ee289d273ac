/*
 * Click handler that logs the troubleshoot event, then asks the view model to fetch and open the
 * link whose key the subscription's getTroubleshootLinkKey returns, passing the subscription's id.
 */
package com.fennerel.app.views.subscription_details.details

import com.fennerel.analytics.events.DetailsEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.domain.api.Subscription

internal class TroubleshootClick(private val subscription: Subscription, private val viewModel: DetailsViewModel) :
    () -> Unit {
    override fun invoke() {
        with(viewModel) {
            sendTo(DetailsEvents.troubleshootClicked(subscription), tracker)
            val link = subscription.getTroubleshootLinkKey()
            viewModel.fetchAndNavigateToLink(link.id, subscription.id)
        }
    }
}
