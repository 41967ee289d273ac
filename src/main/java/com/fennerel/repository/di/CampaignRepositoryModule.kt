/*
 * Registers one CampaignRepository in Koin, created once and shared; Koin supplies both
 * constructor arguments by type.
 */
package com.fennerel.repository.di

import com.fennerel.repository.CampaignRepository
import org.koin.core.module.Module
import org.koin.dsl.module

val campaignRepositoryModule: Module = module {
    single {
        CampaignRepository(get(), get())
    }
}
