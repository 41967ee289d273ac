package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.webmail.WebMailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Only scope lookups are used here, and any passed parameters are ignored.
 */
internal object WebMailViewModelFactory : Function2<Scope, ParametersHolder, WebMailViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): WebMailViewModel
        = WebMailViewModel(
        linksRepository = p1.get(),
        dispatchers = p1.get()
    )
}
