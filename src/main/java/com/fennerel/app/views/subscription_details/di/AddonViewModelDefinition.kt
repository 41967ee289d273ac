/*
 * Builds an AddonViewModel when Koin requests one with parameters. The addon group id and the
 * SharedAddonsViewModel come from the caller by position, while dispatchers and both link
 * repositories are resolved from the scope at creation time.
 */
package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.subscription_details.addons.AddonViewModel
import com.fennerel.app.views.subscription_details.mobile_postpaid.addons.SharedAddonsViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.repository.LinkGroupRepository
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddonViewModelDefinition : Function2<Scope, ParametersHolder, AddonViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AddonViewModel {
        // Position matters: the caller must pass the group id first and the shared view model
        // second.
        val addonGroupId: String = parametersHolder.elementAt(0, String::class)
        val sharedAddonsViewModel: SharedAddonsViewModel = parametersHolder.elementAt(1, SharedAddonsViewModel::class)
        return AddonViewModel(
               addonGroupId,
               sharedAddonsViewModel,
            scope.get<AppDispatchers>(),
            scope.get<LinkGroupRepository>(),
            scope.get<LinksRepository>()
        )
    }
}
