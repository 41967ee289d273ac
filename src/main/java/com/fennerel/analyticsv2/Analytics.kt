/*
 * Fans each call out to every registered destination, in the order the destinations were added.
 * Nothing in this class removes a destination.
 */
package com.fennerel.analyticsv2

class Analytics {

    /**
     * Public and mutable, so destinations can also be added or removed directly on the list.
     */
    val dsts = mutableListOf<AnalyticsDst>()

    fun addAnalyticsDst(dst: AnalyticsDst) {
        dsts.add(dst)
    }

    fun sendEvent(event: AnalyticsEvent) {
        dsts.forEach { dst ->
            dst.sendEvent(event)
        }
    }

    fun sendScreen(screen: Screenv2) {
        dsts.forEach { dst ->
            dst.sendScreen(screen)
        }
    }

    /**
     * Destinations that do not override this fall back to the interface's no-op default and drop
     * the value.
     */
    fun addSharedEventProps(name: EventPropNames, value: String?) {
        dsts.forEach { dst ->
            dst.addSharedEventProps(name, value)
        }
    }

    fun clearSharedEventProps() {
        dsts.forEach { dst ->
            dst.clearSharedEventProps()
        }
    }

    fun addSharedUserProps(name: UserPropNames, value: String?) {
        dsts.forEach { dst ->
            dst.addSharedUserProps(name, value)
        }
    }

}
