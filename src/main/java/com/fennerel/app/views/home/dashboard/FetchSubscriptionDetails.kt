/*
 * Resolves the details of one subscription. Mobile, active subscriptions get their usage, extra
 * surf and SIM info merged into a single copy, while other subscriptions pass through unchanged.
 * In both cases the result is stored in the shared map and a snapshot is emitted with the updated
 * id. The returned Boolean is whether tryEmit accepted that snapshot.
 */
package com.fennerel.app.views.home.dashboard

import com.fennerel.commonCore.extensions.combine4
import com.fennerel.domain.api.SubscriptionDetails
import com.fennerel.domain.api.isMobile
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.single

internal suspend fun SubscriptionsViewModel.fetchSubscriptionDetails(
    subscriptionDetails: SubscriptionDetails,
    id: String,
    initialState: MutableMap<String, Data<SubscriptionDetails>>
): Boolean {
    // Non-mobile or inactive subscriptions are emitted as they are, without fetching usage
    if (subscriptionDetails.subscription.isMobile().not() || subscriptionDetails.subscription.active.not()) {
        initialState[subscriptionDetails.subscription.id] = Data.success(subscriptionDetails)
        return _subscriptionDetailsList.tryEmit(initialState.toMap() to subscriptionDetails.subscription.id)
    }
    // single requires exactly one combined value and throws if the combined flow emits none or
    // more than one.
    combine4(
        flowOf(subscriptionDetails),
        subscriptionRepository.getSubscriptionUsage(id),
        extraSurfRepository.getExtraSurf(id),
        subscriptionDetailsRepository.getSimInfo(id)

    ).single().run {
        // A failed usage fetch sets isFailedToLoad; canBuyExtraSurf is true only for a non-empty successful
        // extra-surf list.
        val s = first.copy(
            usage = second.successOrNull(),
            canBuyExtraSurf = third.successOrNull()?.isNotEmpty() == true,
            isFailedToLoad = second.successOrNull() == null,
            simCard = this.fourth.successOrNull()
        )
        initialState[s.subscription.id] = Data.success(s)

        // toMap hands subscribers a snapshot that later writes to initialState do not change.
        return _subscriptionDetailsList.tryEmit(initialState.toMap() to s.subscription.id)
    }
}
