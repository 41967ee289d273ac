/*
 * Contract a provider fulfils to receive both screen views and events.
 */
package com.fennerel.analytics.providers

import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.FennerelView

interface Provider {

    fun view(fennerelView: FennerelView)
    fun event(fennerelEvent: FennerelEvent)

}
