/*
 * Builds a ManageSimTransactionRepository whose only dependency, AppPreferenceUtils, is resolved
 * from the Koin scope.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.transaction.ManageSimTransactionRepository
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The trailing comma after the single argument is valid Kotlin and adds no argument.
 */
val ManageSimTransactionRepositoryDefinition: Function2<Scope, ParametersHolder, ManageSimTransactionRepository> = { scope, _ ->
    ManageSimTransactionRepository(
        scope.get<AppPreferenceUtils>(),
    )
}
