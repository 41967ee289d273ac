/*
 * Builds the RepositoryCache that the readonly, retailers and subscription definitions resolve,
 * from UserCacheSharedPreferences and Time taken from the Koin scope.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.commonCore.Time
import com.fennerel.commonCore.preferences.UserCacheSharedPreferences
import com.fennerel.repository.caching.RepositoryCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RepositoryCacheDefinition: Function2<Scope, ParametersHolder, RepositoryCache> = { scope, _ ->
    RepositoryCache(
        scope.get<UserCacheSharedPreferences>(),
        scope.get<Time>()
    )
}
