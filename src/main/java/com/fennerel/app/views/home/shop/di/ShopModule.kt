/*
 * Registers Koin factories for the shop screens' view models, which the host screens resolve
 * through Koin's viewModel APIs. Each factory pulls repositories, dispatchers and other services
 * from the Koin graph. Factories that read params also need values passed at the injection site,
 * in constructor order.
 */
package com.fennerel.app.views.home.shop.di

import com.fennerel.analytics.AnalyticService
import com.fennerel.app.data.repository.AccountRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.OffersRepository
import com.fennerel.app.data.repository.ValidationRepository
import com.fennerel.app.views.home.shop.ShopViewModel
import com.fennerel.app.views.home.shop.sell_tv_package.OrderPreviewSellTvPackageViewModel
import com.fennerel.app.views.home.shop.sell_tv_package.SellTvPackageDetailsViewModel
import com.fennerel.app.views.home.shop.sell_tv_package.SellTvPackageTransactionViewModel
import com.fennerel.app.views.home.shop.vas.VasShopCheckoutViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonUI.ThemedContext
import com.fennerel.domain.api.store.VasShopProduct
import com.fennerel.repository.LinkGroupRepository
import com.fennerel.repository.StringsRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * With createdAtStart false, nothing in this module is built when Koin starts.
 */
val shopModule = module(createdAtStart = false) {
    viewModel {
        // The last bare get() resolves whatever type ShopViewModel's eighth constructor parameter
        // declares.
        ShopViewModel(
            get<OffersRepository>(),
            get<LinkGroupRepository>(),
            get<LinksRepository>(),
            get<ThemedContext>(),
            get<AppDispatchers>(),
            get<AppPreferenceUtils>(),
            get<AnalyticService>(),
            get()
        )
    }
    // The caller must supply a VasShopProduct as the first parameter; if it is missing or of
    // another type, Koin throws when resolving.
    viewModel { params ->
        VasShopCheckoutViewModel(
            params.component1<VasShopProduct>(),
            get<OffersRepository>(),
            get<AccountRepository>(),
            get<StringsRepository>(),
            get<LinksRepository>(),
            get<AppDispatchers>()
        )
    }
    // Needs no caller parameters, only graph dependencies.
    viewModel {
        SellTvPackageDetailsViewModel(
            get<OffersRepository>(),
            get<AppDispatchers>()
        )
    }
    // The three parameters take their types from the constructor, so callers must pass them in
    // that exact order.
    viewModel { params ->
        SellTvPackageTransactionViewModel(
            params.component1(),
            params.component2(),
            params.component3(),
            get<OffersRepository>(),
            get<AppDispatchers>()
        )
    }
    // The caller supplies only the first constructor argument; the rest come from the graph.
    viewModel { params ->
        OrderPreviewSellTvPackageViewModel(
            params.component1(),
            get<ValidationRepository>(),
            get<AccountRepository>(),
            get<StringsRepository>(),
            get<LinksRepository>(),
            get<AppDispatchers>()
        )
    }
}
