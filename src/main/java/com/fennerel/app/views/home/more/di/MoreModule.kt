/*
 * Registers the More tab's view models with Koin so callers can obtain them through Koin's view
 * model lookups. Each viewModel block is a factory that Koin runs when a view model of that class
 * is requested, and each get() inside it resolves one constructor argument by the type inferred
 * from that parameter.
 */
package com.fennerel.app.views.home.more.di

import com.fennerel.app.views.consent.ConsentSettingsViewModel
import com.fennerel.app.views.consent.ConsentStartViewModel
import com.fennerel.app.views.home.more.LogoutViewModel
import com.fennerel.app.views.home.more.MoreTabViewModel
import com.fennerel.app.views.home.more.buyback.BuybackInputViewModel
import com.fennerel.app.views.home.more.buyback.BuybackSharedViewModel
import com.fennerel.app.views.home.more.feedback.FeedbackViewModel
import com.fennerel.app.views.home.more.licenses.OpenSourceViewModel
import com.fennerel.app.views.home.more.my_account.MyAccountViewModel
import com.fennerel.app.views.home.more.my_account.UpdateContactDetailsSummaryViewModel
import com.fennerel.app.views.home.more.my_account.UpdateContactDetailsTransactionViewModel
import com.fennerel.app.views.home.more.my_account.UpdateContactDetailsViewModel
import com.fennerel.app.views.home.more.old_consent.OldConsentViewModel
import com.fennerel.app.views.home.more.stores.FindStoreViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * These definitions only resolve once this module is loaded into Koin. A get() whose type has no
 * definition in any loaded module fails when that view model is first requested, not at startup.
 */
val moreModule = module {

    //Logout
    viewModel { LogoutViewModel(get(), get(), get(), get()) }

    //Open Source
    viewModel { OpenSourceViewModel(get(), get(), get()) }

    //My Account
    viewModel { MyAccountViewModel(get(), get(), get()) }

    //Update contact details
    viewModel { UpdateContactDetailsViewModel(get(), get()) }
    viewModel { UpdateContactDetailsSummaryViewModel(get()) }
    viewModel { UpdateContactDetailsTransactionViewModel(get(), get()) }

    //Old Consent
    viewModel { OldConsentViewModel(get(), get(), get(), get()) }

    //Feedback
    viewModel { FeedbackViewModel(get(), get()) }

    //Find store
    viewModel {
        // The get() calls fill FindStoreViewModel's parameters by position, so their count must
        // match the constructor's four parameters.
        FindStoreViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    //Consent
    viewModel {
        ConsentStartViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        ConsentSettingsViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }

    // Buyback
    viewModel { BuybackInputViewModel() }
    // Whether one instance is shared across buyback screens depends on the ViewModelStoreOwner the
    // caller resolves it from, not on this definition.
    viewModel { BuybackSharedViewModel(get(), get(), get()) }

    //MoreTabViewModel
    viewModel {
        // This definition resolves sixteen arguments. No qualifiers are used, so any parameters of
        // the same type receive the same definition.
        MoreTabViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
