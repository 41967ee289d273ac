/*
 * Koin module that supplies the Fennerel Life screen: it builds FennerelLifeViewModel from
 * container-resolved dependencies and registers BenefitsRepository as an app-wide singleton. The
 * view model can resolve its BenefitsRepository from this same module.
 */
package com.fennerel.app.views.fennerel_life.di

import com.fennerel.analytics.AnalyticService
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.OffersRepository
import com.fennerel.app.views.fennerel_life.FennerelLifeViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.domain.Session
import com.fennerel.repository.BenefitsRepository
import com.fennerel.repository.CampaignRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val fennerelLifeModule = module {

    viewModel {
        val benefitsRepository: BenefitsRepository = get()
        val dispatchers: AppDispatchers = get()
        val campaignRepository: CampaignRepository = get()
        val offersRepository: OffersRepository = get()
        // The analytics service is resolved with the Android application passed as a parameter,
        // unlike the other dependencies, which are resolved by type alone.
        val analyticService: AnalyticService = get { parametersOf(androidApplication()) }
        val session: Session = get()
        val linksRepository: LinksRepository = get()
        val appPreferenceUtils: AppPreferenceUtils = get()
        // The constructor order differs from the resolution order above, with appPreferenceUtils
        // passed fifth.
        FennerelLifeViewModel(
            benefitsRepository,
            dispatchers,
            campaignRepository,
            offersRepository,
            appPreferenceUtils,
            analyticService,
            session,
            linksRepository
        )
    }

    // The three constructor arguments are resolved by type, and one shared instance is reused.
    single { BenefitsRepository(get(), get(), get()) }

}
