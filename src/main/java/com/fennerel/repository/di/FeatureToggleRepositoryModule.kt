package com.fennerel.repository.di

import com.fennerel.repository.FeatureTogglesRepository
import com.fennerel.repository.FeatureTogglesRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val featureToggleRepositoryModule: Module = module {
    // A new repository per request, registered under the interface type.
    factory<FeatureTogglesRepository> {
        FeatureTogglesRepositoryImpl(get(), get())
    }

    // Provides the cached feature toggles directly, not through the repository.
    factory {
        // Queried again on every injection.
        get<FeatureTogglesRepository>().getCachedFeatureToggles(false)
    }
}
