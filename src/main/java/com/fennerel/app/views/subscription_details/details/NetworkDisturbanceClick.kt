/*
 * Click handler for the network-disturbance entry, whose path is chosen by a flag fixed at
 * construction. When broadbandViaMobile is true it opens the broadband-via-mobile guide link
 * through the view model and logs a guide click. Otherwise it logs a network click, picks a
 * disturbance navigation action from the subscription type, and hands it to the view model's
 * _navigateViaParent wrapped in an Event.
 */
package com.fennerel.app.views.subscription_details.details

import androidx.navigation.NavDirections
import com.fennerel.analytics.events.DetailsEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.views.subscription_details.types.AddressBoundFragmentDirections
import com.fennerel.app.views.subscription_details.types.MobileFragmentDirections
import com.fennerel.app.views.subscription_details.types.TVFragmentDirections
import com.fennerel.commonCore.Event
import com.fennerel.domain.LinkKey
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.api.Subscription

internal class NetworkDisturbanceClick(
    private val broadbandViaMobile: Boolean,
    private val viewModel: DetailsViewModel,
    private val subscription: Subscription
) : () -> Unit {
    override fun invoke() {
        if (broadbandViaMobile) {
            viewModel.fetchAndNavigateToLink(
                LinkKey.SUPPORT_BROADBAND_VIA_MOBILE_GUIDE.id,
                subscription.id
            )
            // This branch issues the link request before the analytics event, the reverse of the
            // order in the other branch.
            sendTo(DetailsEvents.guideClicked(subscription), viewModel.tracker)
        } else {
            sendTo(DetailsEvents.netWorkClicked(subscription), viewModel.tracker)
            // For example, a BROADBAND_FIBER subscription takes the address-bound action and a TV
            // subscription takes the TV action, while both mobile voice types and every type not
            // listed fall back to the mobile action.
            val directions: NavDirections = when (subscription.type.typeEnum) {
                SubscriptionType.Type.MOBILE_VOICE_PREPAID,
                SubscriptionType.Type.MOBILE_VOICE_POSTPAID -> MobileFragmentDirections.actionMobileFragmentToDisturbance(
                    subscription
                )
                SubscriptionType.Type.BROADBAND,
                SubscriptionType.Type.BROADBAND_FIBER,
                SubscriptionType.Type.BROADBAND_XDSL,
                SubscriptionType.Type.BAS,
                SubscriptionType.Type.VOIP -> AddressBoundFragmentDirections.actionFixedServicesFragmentToDisturbanceFragment(
                    subscription
                )
                SubscriptionType.Type.TV -> TVFragmentDirections.actionFixedServicesFragmentToDisturbanceFragment(
                    subscription
                )
                else -> MobileFragmentDirections.actionMobileFragmentToDisturbance(subscription)
            }
            viewModel._navigateViaParent.value = Event(directions)
        }

    }
}
