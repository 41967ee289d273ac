/*
 * Koin module that wires the analytics providers into a single AnalyticService. Each provider is a
 * named singleton, so the two Provider bindings stay distinct. The service always includes Google
 * Analytics and adds BlueConic only when the feature toggle set enables it. Koin builds singletons
 * lazily on first lookup, so the toggle is read only once.
 */
package com.fennerel.analytics.di

import com.blueconic.BlueConicClientFactory
import com.google.android.gms.analytics.GoogleAnalytics
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.R
import com.fennerel.analytics.enums.ProviderType
import com.fennerel.analytics.enums.TrackerType
import com.fennerel.analytics.providers.BlueConicProvider
import com.fennerel.analytics.providers.GATracker
import com.fennerel.analytics.providers.GoogleAnalyticsProvider
import com.fennerel.analytics.providers.Provider
import com.fennerel.analytics.providers.Tracker
import com.fennerel.domain.FeatureToggle
import com.fennerel.repository.FeatureTogglesRepositoryImpl
import com.fennerel.repository.get
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

val analyticsModule = module {
    single<Tracker>(named(TrackerType.TRACKER_GOOGLE_ANALYTICS)) {
        // Tracker settings come from the global_tracker XML resource, and get() supplies the
        // Context that GoogleAnalytics.getInstance needs.
        val googleAnalytic = GoogleAnalytics.getInstance(get()).newTracker(R.xml.global_tracker)
        GATracker(googleAnalytic)
    }

    single { BlueConicClientFactory.getInstance(androidApplication()) }

    single<Provider>(named(ProviderType.GOOGLE_ANALYTICS)) {
        GoogleAnalyticsProvider(
            get(named(TrackerType.TRACKER_GOOGLE_ANALYTICS)), get()
        )
    }

    single<Provider>(named(ProviderType.BLUE_CONIC)) { BlueConicProvider(get(), get()) }

    // Exposes the same named BlueConic instance under its concrete type, so callers share it
    // rather than getting a second object.
    single { get<Provider>(named(ProviderType.BLUE_CONIC)) as BlueConicProvider }

    // Unnamed AnalyticService singleton whose providers are ordered with Google Analytics first,
    // then BlueConic.
    single {
        val providers = mutableListOf<Provider>()

        providers.add(get<Provider>(named(ProviderType.GOOGLE_ANALYTICS)))

        // BlueConic is only tracked when its feature toggle is enabled
        if (get<Set<FeatureToggle>>().get(FeatureTogglesRepositoryImpl.FeatureToggleValues.BLUE_CONIC_ANALYTICS)) {
            providers.add(get<Provider>(named(ProviderType.BLUE_CONIC)))
        }

        AnalyticService(providers)
    }
}
