/*
 * Writes analytics events and screens to the debug log under the Analytics tag.
 */
package com.fennerel.analyticsv2

import com.fennerel.commonCore.logx.Logx

class LogDst : AnalyticsDst {
    override fun sendEvent(event: AnalyticsEvent) {
        Logx.d("Analytics", "Event: $event")
    }

    override fun sendScreen(screen: Screenv2) {
        // Prefers screenName, else the event's name; prints null when neither exists.
        val name = screen.screenName ?: screen.screenEvent?.name
        val props = screen.screenEvent?.properties?.joinToString(", ", "[", "]") { "${it.first}=${it.second}" }
        Logx.d("Analytics", "Screen: $name, props: $props")
    }
}
