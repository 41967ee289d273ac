/*
 * Holds the Subscription it was constructed with and, on onClick, hands BaseViewModel a direction
 * to the second eSIM screen carrying that same Subscription. The repository and dispatchers are
 * only forwarded to the base class.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.local

import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.api.Subscription

class LocalEsimStartViewModel(
    val subscription: Subscription,
    linksRepository: LinksRepository,
    dispatchers: AppDispatchers
) : BaseViewModel(linksRepository, dispatchers) {
    /**
     * Navigation goes through BaseViewModel's navigateToFragmentDirection, which the fragment
     * observes.
     */
    fun onClick() {
        navigateToFragmentDirection(
            LocalEsimStartFragmentDirections.actionLocalEsimStartFragmentToLocalEsimSecondFragment(
                subscription = subscription
            )
        )
    }
}
