/*
 * Registers Koin factory definitions for the dashboard and subscription-detail view models, so
 * each request builds a fresh instance whose dependencies Koin resolves by type through get(). All
 * those repositories and services must be declared in another loaded module; a missing one fails
 * only when its view model is first requested.
 */
package com.fennerel.app.views.home.dashboard.di

import com.fennerel.app.views.alias.AliasViewModel
import com.fennerel.app.views.data_collection.DataCollectionViewModel
import com.fennerel.app.views.distribution.DistributionViewModel
import com.fennerel.app.views.home.dashboard.SubscriptionsViewModel
import com.fennerel.app.views.home.dashboard.manage.ManageSubscriptionViewModel
import com.fennerel.app.views.subscription_details.data_history.DataUsageHistoryViewModel
import com.fennerel.app.views.subscription_details.services.ServicesViewModel
import com.fennerel.app.views.subscription_details.services.service_details.ServiceDetailViewModel
import com.fennerel.domain.api.Subscription
import org.koin.dsl.module

val dashboardModule = module {
    factory {
        // Named arguments tie each resolved dependency to its parameter, so reordering the
        // constructor does not misbind them.
        SubscriptionsViewModel(
            subscriptionRepository = get(),
            extraSurfRepository = get(),
            fennerelLifeRepository = get(),
            invoiceRepository = get(),
            campaignRepository = get(),
            offersRepository = get(),
            accountRepository = get(),
            applicationPreferences = get(),
            dispatchers = get(),
            session = get(),
            stringsRepository = get(),
            freeTopUpTransactionRepository = get(),
            subscriptionDetailsRepository = get(),
            linksRepository = get(),
            themedContext = get(),
            viewedFinanceInvoicesRepository = get(),
            viewedInvoicesRepository = get(),
            bottomBarBadgeManager = get(),
            featureFlags = get(),
            readonlyRepository = get(),
            cmsRepository = get()
        )
    }

    // Subscription is not resolved from the graph, so callers must pass it as a definition
    // parameter, for example through parametersOf(subscription).
    factory { (subscription: Subscription) ->
        DataUsageHistoryViewModel(
            subscription,
            get(),
            get()
        )
    }

    factory {
        // Each unqualified get() resolves by the parameter's declared type, so the order of these
        // calls does not matter.
        AliasViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory {
        ServicesViewModel(get())
    }

    factory {
        ServiceDetailViewModel(get())
    }


    factory { DistributionViewModel(repository = get()) }

    factory { ManageSubscriptionViewModel(get(), get(), get()) }

    factory { DataCollectionViewModel(get(), get(), get()) }
}
