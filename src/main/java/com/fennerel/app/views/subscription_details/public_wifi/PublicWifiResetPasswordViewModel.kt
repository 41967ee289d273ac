/*
 * Keeps the subscription for the reset-password screen and, on click, asks BaseViewModel to
 * navigate to the generate-password screen with that same subscription.
 */
package com.fennerel.app.views.subscription_details.public_wifi

import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.api.Subscription

class PublicWifiResetPasswordViewModel(
    val subscription: Subscription,
    linksRepository: LinksRepository,
    dispatchers: AppDispatchers
): BaseViewModel(linksRepository, dispatchers) {

    /**
     * Each click builds a new direction carrying the subscription held since construction.
     */
    fun onClick() {
        navigateToFragmentDirection(
            PublicWifiResetPasswordFragmentDirections
                .actionPublicWifiResetPasswordFragmentToPublicWifiGeneratePasswordFragment(
                    subscription
                )
        )
    }

}
