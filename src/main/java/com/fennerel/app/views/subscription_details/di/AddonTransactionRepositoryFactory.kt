package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.data.repository.transaction.AddonTransactionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddonTransactionRepositoryFactory : Function2<Scope, ParametersHolder, AddonTransactionRepository> {
    /**
     * The subscription comes from the scope rather than from params, so the scope must define one.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AddonTransactionRepository
        = AddonTransactionRepository(
        subscription = scope.get(),
        appPreferenceUtils = scope.get()
    )
}
