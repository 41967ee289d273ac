/*
 * Holds a screen to track, named by string or by event, plus a logged-in flag.
 */
package com.fennerel.analyticsv2

data class Screenv2(
    val screenName: String? = null,
    val screenEvent: AnalyticsEvent? = null,
    val loggedIn: Boolean = true
) {
    constructor(screenName: AnalyticsEvent, loggedIn: Boolean = true) : this(screenEvent = screenName, loggedIn = loggedIn)
}
