package com.fennerel.analyticsv2

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Leaves a trail in Crashlytics: each event and screen becomes a log line, and the shared user
 * properties become custom keys, so a crash report shows what led to it.
 */
class CrashlyticsDst : AnalyticsDst {

    private val crashlytics: FirebaseCrashlytics
        get() = FirebaseCrashlytics.getInstance()

    override fun sendEvent(event: AnalyticsEvent) {
        crashlytics.log("Event: ${event.name}")
    }

    override fun sendScreen(screen: Screenv2) {
        crashlytics.log("Screen: ${screen.screenName ?: screen.screenEvent?.name}")
    }

    override fun addSharedUserProps(name: UserPropNames, value: String?) {
        crashlytics.setCustomKey(name.label, value.orEmpty())
    }
}
