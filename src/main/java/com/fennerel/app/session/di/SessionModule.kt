/*
 * Registers the Koin bindings for the session: one shared AppSession built from the Android
 * context and injected theme, JSON and preference helpers, plus an ApplicationConfig taken from
 * that session.
 */
package com.fennerel.app.session.di

import com.google.gson.Gson
import com.fennerel.app.session.AppSession
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonCore.preferences.UserCacheSharedPreferences
import com.fennerel.commonCore.preferences.UserPreferenceUtils
import com.fennerel.commonUI.ThemeManager
import com.fennerel.domain.Session
import com.fennerel.domain.api.ApplicationConfig
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val sessionModule = module {
    single<Session> {
        AppSession(
            context = androidContext(),
            themeManager = get<ThemeManager>(),
            gson = get<Gson>(),
             userSharedPreferences = get<UserPreferenceUtils>(),
             applicationSharedPreferences = get<AppPreferenceUtils>(),
             userCacheSharedPreferences = get<UserCacheSharedPreferences>()
        )
    }

    // Resolved anew on each request, so it returns the session's current config. The session's cms
    // and its applicationConfig must already be set, or the !! operators throw.
    factory<ApplicationConfig> {
        get<Session>().cms!!.applicationConfig!!
    }
}
