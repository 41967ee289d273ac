/*
 * Declares a Koin module that provides CampaignViewModel through Koin's viewModel definition.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.campaign.CampaignViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val campaignModule: Module = module {
    // Each get() looks up one constructor argument by its type in Koin when the view model is
    // created.
    viewModel { CampaignViewModel(get(), get(), get()) }
}
