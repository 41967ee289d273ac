/*
 * Declares a Koin module that registers one shared instance each of preference stores, caches,
 * locale, session, settings and app-wide flows. Koin builds each instance on first request and
 * returns that same object to every later request. Constructor arguments come from get(), so gson,
 * json and the named SharedPreferences must be declared in another loaded module.
 */
package com.fennerel.app.utils.di

import com.fennerel.analytics.AnalyticService
import com.fennerel.app.core.ActivityResultFlow
import com.fennerel.app.core.EventFlow
import com.fennerel.app.utils.CachedInvoicePayment
import com.fennerel.app.utils.CachedUsers
import com.fennerel.app.utils.ConnectivityDetector
import com.fennerel.app.utils.Settings
import com.fennerel.commonCore.LocaleManager
import com.fennerel.commonCore.di.PreferencesNames
import com.fennerel.commonCore.di.namedPreference
import com.fennerel.commonCore.preferences.AppCacheSharedPreferences
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonCore.preferences.UserCacheSharedPreferences
import com.fennerel.commonCore.preferences.UserPreferenceUtils
import com.fennerel.domain.SessionManagement
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val utilsModule = module {
    // Each of the four preference wrappers receives a different named SharedPreferences; without
    // the qualifier, get() could not choose among several SharedPreferences bindings.
    single {
        UserPreferenceUtils(
            sharedPreferences = get(namedPreference(PreferencesNames.USER_PREFERENCES)),
            gson = get(),
            json = get()
        )
    }
    single {
        AppPreferenceUtils(
            sharedPreferences = get(namedPreference(PreferencesNames.APP_PREFERENCES)),
            gson = get(),
            json = get()
        )
    }
    single {
        UserCacheSharedPreferences(
            sharedPreferences = get(namedPreference(PreferencesNames.USER_CACHE_PREFERENCES)),
            gson = get(),
            json = get()
        )
    }
    single {
        AppCacheSharedPreferences(
            sharedPreferences = get(namedPreference(PreferencesNames.APP_CACHE_PREFERENCES)),
            gson = get(),
            json = get()
        )
    }

    single {
        // AnalyticService is resolved with the application passed as a parameter, so its
        // definition must accept that parameter.
        ConnectivityDetector(androidContext(), get<AnalyticService> { parametersOf(androidApplication()) })
    }
    single {
        // The three arguments are resolved only by the constructor's parameter types.
        CachedUsers(get(),get(), get())
    }
    single {
        LocaleManager(androidContext())
    }
    single {
        CachedInvoicePayment(get(),get())
    }
    single {
        SessionManagement()
    }
    single {
        Settings(androidContext())
    }
    // Because both flows are singletons, every class that injects one shares the same instance.
    single {
        ActivityResultFlow()
    }
    single {
        EventFlow()
    }
}
