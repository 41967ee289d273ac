package com.fennerel.app.views.subscription_details.di

import android.app.Application

import com.fennerel.app.core.ActivityResultFlow
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.SubscriptionDetailsRepository
import com.fennerel.app.views.subscription_details.order_sim.esim.local.LocalEsimActivateViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.repository.CommonRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory function for creating LocalEsimActivateViewModel instances.
 *
 * Returns LocalEsimActivateViewModel with all required dependencies injected from Koin scope,
 * including subscription details repository, dispatchers, application, activity result flow,
 * common repository, and links repository.
 */
internal object LocalEsimActivateViewModelFactory : (Scope, ParametersHolder) -> LocalEsimActivateViewModel {
    /**
     * No runtime parameters are used. If any dependency is missing from the scope, Koin throws
     * before the view model is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LocalEsimActivateViewModel {
        val subscriptionDetailsRepository: SubscriptionDetailsRepository = scope.get()
        val dispatchers: AppDispatchers = scope.get()
        val application: Application = scope.get()
        val flow: ActivityResultFlow = scope.get()
        val linksRepository: LinksRepository = scope.get()
        val commonRepository: CommonRepository = scope.get()
        // commonRepository is passed before linksRepository, the reverse of resolution order. Only
        // the argument order has to match the constructor.
        return LocalEsimActivateViewModel(
            subscriptionDetailsRepository,
            dispatchers,
            application,
            flow,
            commonRepository,
            linksRepository
        )
    }
}
