/*
 * First step of removing a user: it logs that removal was initiated, then navigates from the
 * details screen to a two-option confirmation dialog whose title, message and button labels come
 * from string resources.
 */
package com.fennerel.app.views.subscription_details.details

import com.fennerel.analytics.commons.getAnalyticsName
import com.fennerel.analytics.events.RemoveNumberEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.core.dialogs.TwoOptionsDialog
import com.fennerel.app.v2.R
import com.fennerel.commonCore.Event
import com.fennerel.domain.api.Subscription

internal class RemoveUserConfirmation(private val subscription: Subscription, private val viewModel: DetailsViewModel) :
    () -> Unit {
    override fun invoke() {
        sendTo(RemoveNumberEvents.removeNumberInitiated(getAnalyticsName(subscription)), viewModel.tracker)
        // The dialog carries a RemoveUserActions for the same subscription and view model, and
        // only its positive action starts the removal, so nothing is removed until the user
        // confirms.
        viewModel._navigate.value = Event(
            DetailsFragmentDirections.actionMobileDetailsFragmentToConfirmationDialog(
                TwoOptionsDialog(
                    R.string.remove_user_title,
                    R.string.remove_user_message,
                    R.string.remove,
                    R.string.cancel,
                    actions = RemoveUserActions(subscription, viewModel)
                )
            )
        )
    }
}
