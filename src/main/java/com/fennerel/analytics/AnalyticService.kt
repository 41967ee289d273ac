/*
 * Routes each event or view to the providers it lists. Each distinct provider type picks the first
 * registered provider of the matching class, and that provider receives the item. After every
 * send, buffering providers are flushed.
 */
package com.fennerel.analytics

import com.fennerel.analytics.enums.ProviderType
import com.fennerel.analytics.enums.ProviderType.BLUE_CONIC
import com.fennerel.analytics.enums.ProviderType.GOOGLE_ANALYTICS
import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.FennerelView
import com.fennerel.analytics.providers.BlueConicProvider
import com.fennerel.analytics.providers.GoogleAnalyticsProvider
import com.fennerel.analytics.providers.Provider

class AnalyticService(
    private val providers: List<Provider>
) {

    /**
     * These getters build a new list on every access, so callers can never share or change one
     * instance.
     */
    companion object {
        val eventDefaultProviders: List<ProviderType>
            get() = listOf(GOOGLE_ANALYTICS)
        val viewDefaultProvider: List<ProviderType>
            get() = listOf(GOOGLE_ANALYTICS, BLUE_CONIC)
        val eventBlueConicProvider: List<ProviderType>
            get() = listOf(BLUE_CONIC)
    }

    /**
     * Send an event using [event]
     */
    fun send(event: FennerelEvent) {
        // distinct() keeps a type listed twice, such as GOOGLE_ANALYTICS, GOOGLE_ANALYTICS, from
        // reaching its provider twice.
        event.providers.distinct().forEach { providerType ->
            when (providerType) {
                // find returns null when no provider of this class is registered, and the safe
                // call then skips delivery.
                GOOGLE_ANALYTICS -> providers.find { it is GoogleAnalyticsProvider }?.event(event)
                BLUE_CONIC -> providers.find { it is BlueConicProvider }?.event(event)
                else -> Unit
            }
        }
        // The flush runs even when no provider matched, because it does not check what was sent.
        flushProviders()
    }

    /**
     * Send a view using [view]
     */
    fun send(view: FennerelView) {
        view.providers.distinct().forEach { providerType ->
            when (providerType) {
                GOOGLE_ANALYTICS -> providers.find { it is GoogleAnalyticsProvider }?.view(view)
                BLUE_CONIC -> providers.find { it is BlueConicProvider }?.view(view)
                else -> Unit
            }
        }
        flushProviders()
    }

    /**
     * Ensure all providers that buffer events/views flush their queue
     */
    private fun flushProviders() {
        // Every registered BlueConicProvider is flushed, not only the first one that find would
        // pick.
        providers.filterIsInstance<BlueConicProvider>().forEach(BlueConicProvider::flushBuffers)
    }

}
