package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.disturbance.DisturbanceViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory function for creating DisturbanceViewModel instances.
 *
 * Returns DisturbanceViewModel with required dependencies (disturbances repository,
 * links repository, and dispatchers) injected from Koin scope.
 *
 * This is an internal object used in Koin module definitions to construct ViewModels
 * with their dependencies from the DI container.
 */
internal object DisturbanceViewModelFactory : (Scope, ParametersHolder) -> DisturbanceViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): DisturbanceViewModel {
        // Each scope.get() resolves the type of the constructor parameter in its position.
        // Reordering those parameters changes what is resolved here without any edit. The params
        // holder is ignored.
        return DisturbanceViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
