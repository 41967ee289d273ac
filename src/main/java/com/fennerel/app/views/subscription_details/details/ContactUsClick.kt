/*
 * Click handler for the contact-us entry that records the contact-us analytics event for the
 * subscription, then asks the view model to fetch and open the TSE_CONTACT_NO_SSO link for that
 * subscription's id.
 */
package com.fennerel.app.views.subscription_details.details

import com.fennerel.analytics.events.DetailsEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.domain.LinkKey
import com.fennerel.domain.api.Subscription

internal class ContactUsClick(private val subscription: Subscription, private val viewModel: DetailsViewModel) :
    () -> Unit {
    override fun invoke() {
        with(viewModel) {
            // The event is sent before the link request, so it is already recorded if the request
            // later fails.
            sendTo(DetailsEvents.contactUsClicked(subscription), tracker)
            viewModel.fetchAndNavigateToLink(
                LinkKey.TSE_CONTACT_NO_SSO.id,
                subscription.id
            )
        }
    }
}
