/*
 * Koin factory that builds VideoRepository2Impl from five scope lookups, each resolved by the type
 * of the matching constructor parameter, and exposes the result only as the VideoRepository2
 * interface.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.VideoRepository2
import com.fennerel.app.data.repository.VideoRepository2Impl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoRepository2Definition : Function2<Scope, ParametersHolder, VideoRepository2> {
    override fun invoke(scope: Scope, params: ParametersHolder): VideoRepository2 =
        VideoRepository2Impl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
