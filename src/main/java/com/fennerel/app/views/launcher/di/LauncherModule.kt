/*
 * Registers a Koin definition that builds a LauncherViewModel, resolving each constructor
 * dependency from the container.
 */
package com.fennerel.app.views.launcher.di

import com.fennerel.app.views.launcher.LauncherViewModel

import org.koin.dsl.module

val launcherModule = module {

    // factory gives a new instance on every request rather than one shared instance.
    factory {
        LauncherViewModel(
            session = get(),
            cmsRepository = get(),
            stringsRepository = get(),
            loginRepository = get(),
            featureTogglesRepository = get(),
            dispatcher = get()
        )
    }
}
