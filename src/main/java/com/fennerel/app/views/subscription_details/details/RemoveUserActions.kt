/*
 * Dialog actions for the second step of removing a user. Confirming logs the confirm event and
 * asks the view model to remove the added subscription by its id. Cancelling runs the default
 * negative behaviour of Actions first and then logs the cancel event.
 */
package com.fennerel.app.views.subscription_details.details

import com.fennerel.analytics.commons.getAnalyticsName
import com.fennerel.analytics.events.RemoveNumberEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.core.dialogs.Actions
import com.fennerel.domain.api.Subscription

class RemoveUserActions(private val subscription: Subscription, private val viewModel: DetailsViewModel) :
    Actions {
    override fun positive() {
        with(viewModel) {
            sendTo(RemoveNumberEvents.removeStep2Confirm(getAnalyticsName(subscription)), tracker)
            removeAddedSubscription(subscription.id)
        }
    }

    override fun negative() {
        super.negative()
        sendTo(RemoveNumberEvents.removeStep2Cancel(getAnalyticsName(subscription)), viewModel.tracker)
    }
}
