/*
 * Defines the mutable event record that the builders fill in and that sendTo passes to an
 * AnalyticService.
 */
package com.fennerel.analytics.models

import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.enums.ProviderType

/**
 * Every field is optional, and providers reads AnalyticService.eventDefaultProviders again at each
 * construction that leaves it out.
 */
data class FennerelEvent(
    var eventName: String? = null,
    var label: String? = null,
    var category: String? = null,
    var action: EventAction? = null,
    var customAction: String? = null,
    var properties: List<Any>? = null,
    var providers: List<ProviderType> = AnalyticService.eventDefaultProviders,
    var blueconicInteractionId: String? = null
)
