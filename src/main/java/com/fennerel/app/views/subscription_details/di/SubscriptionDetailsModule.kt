/*
 * Registers the subscription-details dependency graph with Koin. It first adds the definitions
 * from subscriptionDetailsModuleDefinition(), then one factory entry per repository or view model
 * builder function. Each entry passes its builder two things: the resolving Scope (this), for
 * looking up its own dependencies, and the ParametersHolder (it), for reading arguments the caller
 * supplied. Because these are factory entries, Koin runs the builder again on every request rather
 * than keeping a result.
 */
package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.data.repository.transaction.AddonTransactionRepository
import com.fennerel.app.data.repository.transaction.OrderStatusTransactionRepository
import com.fennerel.app.data.repository.transaction.SettingsTransactionRepository
import com.fennerel.app.views.subscription_details.addons.AddonViewModel
import com.fennerel.app.views.subscription_details.addons.UpdateAddonViewModel
import com.fennerel.app.views.subscription_details.details.CancelSubscriptionNotSupportedViewModel
import com.fennerel.app.views.subscription_details.details.CancelSubscriptionViewModel
import com.fennerel.app.views.subscription_details.details.DetailsViewModel
import com.fennerel.app.views.subscription_details.details.SharedSettingsViewModel
import com.fennerel.app.views.subscription_details.disturbance.DisturbanceViewModel
import com.fennerel.app.views.subscription_details.lock_sim.ManageSimStartViewModel
import com.fennerel.app.views.subscription_details.lock_sim.ManageSimTransitionViewModel
import com.fennerel.app.views.subscription_details.mobile_postpaid.addons.PostPaidAddonsViewModel
import com.fennerel.app.views.subscription_details.mobile_postpaid.addons.SharedAddonsViewModel
import com.fennerel.app.views.subscription_details.order_sim.OrderPhysicalSimTransitionViewModel
import com.fennerel.app.views.subscription_details.order_sim.OrderSimPhysicalViewModel
import com.fennerel.app.views.subscription_details.order_sim.OrderSimStartViewModel
import com.fennerel.app.views.subscription_details.order_sim.esim.local.LocalEsimActivateViewModel
import com.fennerel.app.views.subscription_details.order_sim.esim.local.LocalEsimSecondViewModel
import com.fennerel.app.views.subscription_details.order_sim.esim.local.LocalEsimStartViewModel
import com.fennerel.app.views.subscription_details.order_sim.esim.qr.DisplayQRViewModel
import com.fennerel.app.views.subscription_details.order_sim.esim.qr.QRInformationViewModel
import com.fennerel.app.views.subscription_details.play.TVCredentialsViewModel
import com.fennerel.app.views.subscription_details.public_wifi.PublicWifiGeneratePasswordViewModel
import com.fennerel.app.views.subscription_details.public_wifi.PublicWifiResetPasswordViewModel
import com.fennerel.app.views.subscription_details.public_wifi.PublicWifiViewModel
import com.fennerel.app.views.subscription_details.settings.SettingsViewModel
import com.fennerel.app.views.subscription_details.settings.UpdateSettingsViewModel
import com.fennerel.app.views.subscription_details.topups.TopUpsViewModel
import com.fennerel.app.views.subscription_details.tv_packages.TVPackagesViewModel
import com.fennerel.app.views.subscription_details.usage.MobileUsageViewModel
import com.fennerel.app.views.subscription_details.vas.VasViewModel
import com.fennerel.app.views.subscription_details.webmail.WebMailViewModel

import org.koin.dsl.module

// One shared ResultLiveData; everything else is created fresh per request.
val subscriptionDetailsModule = module {
    // ResultLiveData (a single: Koin builds it lazily on first request and then keeps it for the
    // life of the container, so values posted from one screen stay visible to every later consumer
    // until replaced) and the view models that take their runtime parameters
    // (SubscriptionDetailsModuleDefinition.kt).
    subscriptionDetailsModuleDefinition()

    // Koin resolves entries lazily at get time, so these registrations may depend on one another
    // in any order. The builder's declared return type is the key that a consumer's get<T>() is
    // matched against.
    factory {
        OrderStatusTransactionRepositoryFactory(this, it)
    }

    // Each request calls AddonTransactionRepositoryFactory afresh, so whether two consumers end up
    // sharing an object depends only on what that function returns, not on this module.
    factory {
        AddonTransactionRepositoryFactory(this, it)
    }

    factory {
        SettingsTransactionRepositoryFactory(this, it)
    }

    // it holds the values given to parametersOf(...) at the call site. When the caller passes
    // none, it is an empty holder, so a builder that reads a positional parameter must be
    // requested with that argument.
    factory {
        SharedAddonsViewModelFactory(this, it)
    }

    // Some builders end in Definition and others in Factory, but all are called the same way. Koin
    // treats each entry alike whatever the name.
    factory {
        PostPaidAddonsViewModelDefinition(this, it)
    }

    factory {
        AddonViewModelDefinition(this, it)
    }

    factory {
        UpdateAddonViewModelDefinition(this, it)
    }

    factory {
        SharedSettingsViewModelDefinition(this, it)
    }

    factory {
        TvPackagesViewModelFactory(this, it)
    }

    factory {
        DisturbanceViewModelFactory(this, it)
    }

    factory {
        TvCredentialsViewModelFactory(this, it)
    }

    factory {
        LocalEsimActivateViewModelFactory(this, it)
    }

    factory {
        OrderSimStartViewModelFactory(this, it)
    }

    factory {
        OrderSimPhysicalViewModelFactory(this, it)
    }

    factory {
        OrderPhysicalSimTransitionViewModelFactory(this, it)
    }

    factory {
        LocalEsimStartViewModelFactory(this, it)
    }

    factory {
        LocalEsimSecondViewModelFactory(this, it)
    }

    factory {
        QrInformationViewModelFactory(this, it)
    }

    factory {
        DisplayQrViewModelFactory(this, it)
    }

    factory {
        CancelSubscriptionNotSupportedViewModelFactory(this, it)
    }

    factory {
        CancelSubscriptionViewModelFactory(this, it)
    }

    factory {
        WebMailViewModelFactory(this, it)
    }

    factory {
        VasViewModelFactory(this, it)
    }

    factory {
        PublicWifiViewModelFactory(this, it)
    }

    factory {
        PublicWifiResetPasswordViewModelFactory(this, it)
    }

    // A builder added here should follow the same pattern and receive both this and it. That way
    // it resolves from the same scope as its siblings and still sees the caller's parameters.
    factory {
        PublicWifiGeneratePasswordViewModelFactory(this, it)
    }
}
