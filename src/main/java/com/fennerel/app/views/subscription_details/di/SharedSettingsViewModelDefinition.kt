/*
 * Builds a SharedSettingsViewModel for Koin using only the subscription repository, preference
 * utilities and dispatchers resolved from the scope.
 */
package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.views.subscription_details.details.SharedSettingsViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.domain.api.Subscription
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedSettingsViewModelDefinition : Function2<Scope, ParametersHolder, SharedSettingsViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SharedSettingsViewModel {
        // The subscription parameter is read but not passed on to the view model
        val subscription: Subscription = parametersHolder.elementAt(0, Subscription::class)
        // Because index 0 is still read, callers keep passing a Subscription as the first
        // parameter even though the constructor never receives it; dropping it at the call site
        // also means removing that read.
        return SharedSettingsViewModel(
            scope.get<SubscriptionRepository>(),
            scope.get<AppPreferenceUtils>(),
            scope.get<AppDispatchers>()
        )
    }
}
