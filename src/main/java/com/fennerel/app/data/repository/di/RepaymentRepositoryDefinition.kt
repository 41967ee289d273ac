/*
 * Koin factory that builds RepaymentRepository without dependencies; Koin's scope and parameters
 * are passed in but never used.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.RepaymentRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepaymentRepositoryDefinition : Function2<Scope, ParametersHolder, RepaymentRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): RepaymentRepository {
        return RepaymentRepository()
    }
}
