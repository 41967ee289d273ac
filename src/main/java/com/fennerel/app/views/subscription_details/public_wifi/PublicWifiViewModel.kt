/*
 * Keeps the subscription for the public Wi-Fi screen and, on click, navigates through
 * BaseViewModel to the reset-password screen, passing the subscription along.
 */
package com.fennerel.app.views.subscription_details.public_wifi

import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.api.Subscription

class PublicWifiViewModel(
    val subscription: Subscription,
    linksRepository: LinksRepository,
    private val dispatchers: AppDispatchers
): BaseViewModel(linksRepository, dispatchers) {

    /**
     * Same pattern as the reset-password screen's onClick, one step earlier in the flow.
     */
    fun onClick() {
        navigateToFragmentDirection(
            PublicWifiFragmentDirections
                .actionPublicWifiFragmentToPublicWifiResetPasswordFragment(
                    subscription
                )
        )
    }

}
