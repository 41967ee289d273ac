/*
 * Provides one shared Analytics instance that delivers to GA4 through Firebase, then Crashlytics,
 * then a log destination.
 */
package com.fennerel.analyticsv2

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.koin.dsl.module

val analyticsv2Module = module {
    single {
        Analytics().apply {
            addAnalyticsDst(dst = Ga4Dst(Firebase.analytics))
            addAnalyticsDst(dst = CrashlyticsDst())
            addAnalyticsDst(dst = LogDst())
        }
    }
}
