/*
 * Koin factory for VideoRepository; invoke resolves four constructor arguments from the scope by
 * inferred type, so each of those types must be registered in a loaded module.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.VideoRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoRepositoryDefinition : Function2<Scope, ParametersHolder, VideoRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): VideoRepository {
        return VideoRepository(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
