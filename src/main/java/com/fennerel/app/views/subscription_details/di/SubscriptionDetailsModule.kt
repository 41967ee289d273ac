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
    // Koin builds this lazily on first request and then keeps it for the life of the container, so
    // values posted from one screen stay visible to every later consumer until replaced.
    single {
        ResultLiveData()
    }

    // A factory gives each injection point its own repository, so state held inside one instance
    // is never seen by a consumer that received another.
    factory {
        OrderStatusTransactionRepository()
    }

    factory {
        AddonTransactionRepository()
    }

    factory {
        SettingsTransactionRepository()
    }

    // Despite the name, this is a factory: two screens that each inject it get separate instances,
    // so any sharing has to come from passing one instance along, not from this module.
    factory {
        SharedAddonsViewModel()
    }

    factory {
        PostPaidAddonsViewModel()
    }

    factory {
        AddonViewModel()
    }

    factory {
        UpdateAddonViewModel()
    }

    // Also a factory: every injection creates a new instance, the same as SharedAddonsViewModel.
    factory {
        SharedSettingsViewModel()
    }

    factory {
        // None of these constructors take arguments resolved through get(), so the order of
        // declarations in this module has no effect on creation.
        DetailsViewModel()
    }

    factory {
        SettingsViewModel()
    }

    factory {
        ManageSimStartViewModel()
    }

    factory {
        ManageSimTransitionViewModel()
    }

    factory {
        UpdateSettingsViewModel()
    }

    factory {
        MobileUsageViewModel()
    }

    factory {
        TopUpsViewModel()
    }

    factory {
        TVPackagesViewModel()
    }

    factory {
        DisturbanceViewModel()
    }

    factory {
        TVCredentialsViewModel()
    }

    factory {
        LocalEsimActivateViewModel()
    }

    factory {
        OrderSimStartViewModel()
    }

    factory {
        OrderSimPhysicalViewModel()
    }

    factory {
        OrderPhysicalSimTransitionViewModel()
    }

    factory {
        LocalEsimStartViewModel()
    }

    factory {
        LocalEsimSecondViewModel()
    }

    factory {
        QRInformationViewModel()
    }

    factory {
        DisplayQRViewModel()
    }

    factory {
        CancelSubscriptionNotSupportedViewModel()
    }

    factory {
        CancelSubscriptionViewModel()
    }

    factory {
        WebMailViewModel()
    }

    factory {
        VasViewModel()
    }

    factory {
        PublicWifiViewModel()
    }

    factory {
        PublicWifiResetPasswordViewModel()
    }

    factory {
        PublicWifiGeneratePasswordViewModel()
    }
}
