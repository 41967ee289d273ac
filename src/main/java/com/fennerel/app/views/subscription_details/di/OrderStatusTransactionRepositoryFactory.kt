package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.data.repository.transaction.OrderStatusTransactionRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory function for creating OrderStatusTransactionRepository instances.
 *
 * Returns repository with user preferences utils, coroutine scope, and dispatchers
 * injected from Koin scope.
 */
internal object OrderStatusTransactionRepositoryFactory : (Scope, ParametersHolder) -> OrderStatusTransactionRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): OrderStatusTransactionRepository {
        // All three arguments are resolved from their constructor parameter types, and params is
        // ignored. Each call builds a new repository.
        return OrderStatusTransactionRepository(scope.get(), scope.get(), scope.get())
    }
}
