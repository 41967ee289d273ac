/*
 * Builds an InvoiceRepository from AppDirs and AppDispatchers resolved in the Koin scope, and
 * ignores passed parameters.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.AppDirs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolution throws if either type has no definition in the scope.
 */
val InvoiceRepositoryDefinition: Function2<Scope, ParametersHolder, InvoiceRepository> = { scope, _ ->
    InvoiceRepository(
        scope.get<AppDirs>(),
        scope.get<AppDispatchers>()
    )
}
