/*
 * Builds the single device-valuation event, reported as logged in with tool type valuate and
 * status solved, through SharedEvents.generalConfigurationEvent.
 */
package com.fennerel.analyticsv2.events

import com.fennerel.analyticsv2.AnalyticsEvent
import com.fennerel.analyticsv2.EventNames

@Suppress("FunctionName")
object OtherEvents {
    const val pageType = "service"

    fun valuatedDevice(): AnalyticsEvent = SharedEvents.generalConfigurationEvent(
        eventName = EventNames.device_valuate_complete,
        logged_in = true,
        self_service_tool_type = "valuate",
        self_service_action_status = "solved"
    )
}
