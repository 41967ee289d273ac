/*
 * Builds a WebMailViewModel for Koin from a links repository and dispatchers resolved by type from
 * the scope. Params are never read.
 */
package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.webmail.WebMailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WebMailViewModelFactory : Function2<Scope, ParametersHolder, WebMailViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): WebMailViewModel
        = WebMailViewModel(
        linksRepository = scope.get(),
        dispatchers = scope.get()
    )
}
