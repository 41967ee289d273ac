/*
 * Registers the repository factory objects with Koin as singletons, so each repository is built
 * once and then shared by every injection that asks for its type.
 */
package com.fennerel.app.data.repository.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each single is bound to its definition's declared return type; single instances are created
 * lazily on first lookup, so the listing order does not decide creation order, and a repository's
 * dependencies are resolved only when it is first requested.
 */
val repositoryModule: Module = module {
    single(definition = CommonRepositoryDefinition)
    single(definition = OffersRepositoryDefinition)
    single(definition = CMSRepositoryDefinition)
    single(definition = SubscriptionDetailsRepositoryDefinition)
    single(definition = LinksRepositoryDefinition)
    single(definition = TopUpsRepositoryDefinition)
    single(definition = DisturbancesRepositoryDefinition)
    single(definition = LinkGroupRepositoryDefinition)
    single(definition = FreeTopUpTransactionRepositoryDefinition)
    single(definition = AccountRepositoryDefinition)
    single(definition = MoreRepositoryDefinition)
    single(definition = RepaymentRepositoryDefinition)
    single(definition = ValidationRepositoryDefinition)
    single(definition = ContestRepositoryDefinition)
    single(definition = VideoRepositoryDefinition)
    // This definition returns the VideoRepository2 interface, so consumers must request that type
    // rather than the implementation class.
    single(definition = VideoRepository2Definition)
    single(definition = OpenSourceRepositoryDefinition)
    single(definition = ConsentRepositoryDefinition)
    single(definition = ExtraSurfRepositoryDefinition)
    single(definition = InvoiceRepositoryDefinition)
    single(definition = LoginRepositoryDefinition)
    single(definition = ManageSimTransactionRepositoryDefinition)
    single(definition = OldConsentRepositoryDefinition)
    single(definition = PaymentRepositoryDefinition)
    single(definition = ReadonlyRepositoryDefinition)
    single(definition = RepositoryCacheDefinition)
    single(definition = RetailersRepositoryDefinition)
    single(definition = ServicesRepositoryDefinition)
    single(definition = SubscriptionRepositoryDefinition)
    single(definition = ViewedFennerelInvoicesRepositoryDefinition)
    single(definition = ViewedFinanceInvoicesRepositoryDefinition)
}
