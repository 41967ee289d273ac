/*
 * Registers Koin dependency definitions for the subscription details screens: one ResultLiveData
 * singleton and a view model factory for each screen. Screen-specific values, such as the
 * subscription, setting category, SIM card or lock flag, arrive as injection parameters from the
 * caller. Every other constructor argument is resolved by type with get(). DetailsViewModel and
 * UpdateSettingsViewModel both receive a SharedSettingsViewModel from their caller, so they share
 * state only if the caller passes the same instance to both.
 */
package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.views.subscription_details.details.DetailsViewModel
import com.fennerel.app.views.subscription_details.details.SharedSettingsViewModel
import com.fennerel.app.views.subscription_details.lock_sim.ManageSimStartViewModel
import com.fennerel.app.views.subscription_details.lock_sim.ManageSimTransitionViewModel
import com.fennerel.app.views.subscription_details.settings.SettingsViewModel
import com.fennerel.app.views.subscription_details.settings.UpdateSettingsViewModel
import com.fennerel.app.views.subscription_details.topups.TopUpsViewModel
import com.fennerel.app.views.subscription_details.usage.MobileUsageViewModel
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.settings.SettingCategory
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * Because this is a Module.() -> Unit lambda rather than a Module, it registers nothing until it
 * runs with a Module receiver, for example when passed to module(). Parameters are destructured by
 * position, so parametersOf(subscription, card, showFragment, deviceMustBeUnlocked) must list its
 * values in that order. Swapping the two Booleans would not raise an error but would swap their
 * meanings.
 */
internal val subscriptionDetailsModuleDefinition: Module.() -> Unit = {
    single { ResultLiveData() }
    viewModel { (subscription: Subscription, model: SharedSettingsViewModel) ->
        DetailsViewModel(
            subscription,
            model,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            // The analytics service is resolved with the Android application as its parameter
            get(parameters = { parametersOf(androidApplication()) }),
            get()
        )
    }
    viewModel { (subscription: Subscription, category: SettingCategory) ->
        SettingsViewModel(
            subscription,
            category,
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel { (subscription: Subscription, card: SimCard, showFragment: Boolean, deviceMustBeUnlocked: Boolean) ->
        ManageSimStartViewModel(
            subscription,
            card,
            showFragment,
            deviceMustBeUnlocked,
            get()
        )
    }
    viewModel { (lock: Boolean) ->
        ManageSimTransitionViewModel(
            lock,
            get(),
            get(),
            get()
        )
    }
    viewModel { (model: SharedSettingsViewModel) -> UpdateSettingsViewModel(get(), model, get(), get()) }
    viewModel { MobileUsageViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { TopUpsViewModel(get(), get(), get(),get()) }
}

