package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.data.repository.transaction.SettingsTransactionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsTransactionRepositoryFactory : Function2<Scope, ParametersHolder, SettingsTransactionRepository> {
    /**
     * The subscription is looked up in the scope rather than taken from params, so it must be defined
     * there.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsTransactionRepository
        = SettingsTransactionRepository(
        subscription = scope.get(),
        appPreferenceUtils = scope.get()
    )
}
