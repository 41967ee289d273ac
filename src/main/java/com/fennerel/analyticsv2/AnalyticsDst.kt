/*
 * Destination contract: sending is required, while the shared-property methods default to no-ops.
 */
package com.fennerel.analyticsv2

interface AnalyticsDst {
    fun sendEvent(event: AnalyticsEvent)
    fun sendScreen(screen: Screenv2)
    fun addSharedEventProps(name: EventPropNames, value: String?) {}
    fun clearSharedEventProps() {}
    fun addSharedUserProps(name: UserPropNames, value: String?) {}
}
