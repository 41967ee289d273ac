/*
 * Koin definition that builds a PaymentRepository with no dependencies, so the scope and
 * parameters go unused.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.PaymentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PaymentRepositoryDefinition: Function2<Scope, ParametersHolder, PaymentRepository> = { scope, _ ->
    PaymentRepository()
}
