/*
 * Builds a state map keyed by subscription id, emits it once, then fetches details for all
 * auto-fetched subscriptions concurrently. The function returns only after every fetch has
 * finished.
 */
package com.fennerel.app.views.home.dashboard

import com.fennerel.domain.api.SubscriptionDetails
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun SubscriptionsViewModel.fetchAllSubscriptionDetails(
    fetchDetails: List<SubscriptionDetails>,
    manuallyFetchDetails: List<SubscriptionDetails>

) {

    // Auto-fetched entries start as loading and manual entries start as success. If both lists
    // share an id, the manual entry wins because map plus keeps the right side.
    val initialState: MutableMap<String, Data<SubscriptionDetails>> =
        (fetchDetails.associate { subscription ->
            subscription.subscription.id to Data.loading<SubscriptionDetails>()
        } + manuallyFetchDetails.associate { subscription ->
            subscription.subscription.id to Data.success(subscription)
        }).toMutableMap()

    // The first emission is a copy paired with a null id, so it names no updated subscription.
    _subscriptionDetailsList.tryEmit(initialState.toMutableMap() to null)

    coroutineScope {
        // Every async call writes into the same initialState map, and each one emits its own
        // snapshot when it finishes.
        fetchDetails.map { subscription ->
            async {
                fetchSubscriptionDetails(
                    subscription,
                    subscription.subscription.id,
                    initialState
                )
            }
        }.awaitAll()
    }
}
