/*
 * Models a named view and its provider types; a builder configures a default instance through a
 * lambda, and sendTo passes the view to an AnalyticService.
 */
package com.fennerel.analytics.models

import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.enums.ProviderType

/**
 * The providers default is read from AnalyticService.viewDefaultProvider each time an instance is
 * built.
 */
data class FennerelView(var name: String? = null,
        /**
         * View sinks.
         */
        var providers: List<ProviderType> = AnalyticService.viewDefaultProvider)

inline fun fennerelView(lambda: FennerelView.() -> kotlin.Unit): FennerelView {

    //Using FennerelView's constructor as starting point for the builder
    val item = FennerelView()
    lambda(item)
    return item

}

fun FennerelView.sendTo(tracker: AnalyticService) {
    tracker.send(this)
}

@JvmName("sendViewTo")
fun sendTo(view: FennerelView, tracker: AnalyticService) = view.sendTo(tracker)
