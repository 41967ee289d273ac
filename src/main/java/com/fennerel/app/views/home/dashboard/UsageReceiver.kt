/*
 * Receives exactly numberOfRequests items from usageChannel and posts each one after a fixed
 * delay, suspending until all of them arrive.
 */
package com.fennerel.app.views.home.dashboard

import kotlinx.coroutines.delay

private suspend fun SubscriptionsViewModel.usageReceiver(numberOfRequests: Int, bindingDelayMs: Int) {
    for (i in 0 until numberOfRequests) {
        val detailsR = usageChannel.receive()
        delay(bindingDelayMs.toLong())
        _subscriptionDetails.postValue(detailsR)
    }
}
