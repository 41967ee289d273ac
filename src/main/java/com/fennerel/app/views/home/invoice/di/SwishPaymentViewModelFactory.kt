/*
 * Builds a SwishPaymentViewModel from payment, validation and links repositories plus dispatchers,
 * each found in the scope by type with no qualifier.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.SwishPaymentViewModel

object SwishPaymentViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.fennerel.app.views.home.invoice.SwishPaymentViewModel> {
    /**
     * The constructor takes a parameter named dispatcher rather than dispatchers, but the lookup
     * still resolves by that parameter's declared type.
     */
    override fun invoke(
        injected: org.koin.core.scope.Scope,
        it: org.koin.core.parameter.ParametersHolder
    ) = SwishPaymentViewModel(
        paymentRepository = injected.get(qualifier = null, parameters = null),
        validationRepository = injected.get(qualifier = null, parameters = null),
        linksRepository = injected.get(qualifier = null, parameters = null),
        dispatcher = injected.get(qualifier = null, parameters = null),
    )
}
