/*
 * Keeps one process-wide AnalyticService and forwards events and views to it; anything sent before
 * setupGlobalAnalyticsService runs is silently dropped.
 */
package com.fennerel.analytics.compose

import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.FennerelView

private var _analyticService: AnalyticService? = null

fun sendAnalyticsEvent(event: FennerelEvent) {
    _analyticService?.send(event)
}

fun sendAnalyticsView(view: FennerelView) {
    _analyticService?.send(view)
}

/**
 * A later call replaces the earlier service.
 */
fun setupGlobalAnalyticsService(analyticService: AnalyticService) {
    _analyticService = analyticService
}
