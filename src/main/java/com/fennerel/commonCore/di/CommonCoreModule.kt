/*
 * Registers Koin definitions for four preference stores, a location provider and a clock. Each
 * store is a singleton behind a qualifier built from a PreferencesNames constant, so lookups must
 * use namedPreference with the same constant.
 */
package com.fennerel.commonCore.di

import com.fennerel.commonCore.Time
import com.fennerel.commonCore.preferences.SharedPreferenceFactory
import com.fennerel.commonCore.providers.location.LocationProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The qualifier is the enum constant's toString, so USER_PREFERENCES gives
 * named("USER_PREFERENCES").
 */
fun namedPreference(type: PreferencesNames): Qualifier = named(type.toString())

val commonCoreModule = module {

    single(namedPreference(PreferencesNames.USER_PREFERENCES)) {
        SharedPreferenceFactory(androidApplication(), "UserPreferencesV1").build()
    }
    single(namedPreference(PreferencesNames.APP_PREFERENCES)) {
        SharedPreferenceFactory(androidApplication(), "ApplicationPreferencesV1").build()
    }
    single(namedPreference(PreferencesNames.USER_CACHE_PREFERENCES)) {
        SharedPreferenceFactory(androidApplication(), "UserCachePreferencesV1").build()
    }
    single(namedPreference(PreferencesNames.APP_CACHE_PREFERENCES)) {
        SharedPreferenceFactory(androidApplication(), "AppCachePreferencesV1").build()
    }

    // Unlike the singletons, factory builds a new LocationProvider for each injection.
    factory {
        LocationProvider(androidApplication())
    }

    single<Time> {
        object : Time {
            /**
             * Wall-clock milliseconds since the Unix epoch, read on each call.
             */
            override fun nowMillis(): Long = System.currentTimeMillis()
        }
    }
}
