/*
 * Runs logout as one background coroutine, which waits for the common repository's logout flow to
 * finish and then clears the benefits and campaign caches.
 */
package com.fennerel.app.views.home.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.repository.BenefitsRepository
import com.fennerel.repository.CampaignRepository
import com.fennerel.repository.CommonRepository
import kotlinx.coroutines.launch

class LogoutViewModel(private val commonRepository: CommonRepository,
                      private val campaignRepository: CampaignRepository,
                      private val dispatcher: AppDispatchers,
                      private val fennerelLifeRepository: BenefitsRepository) : ViewModel() {
    fun logout() {
        viewModelScope.launch(dispatcher.io){
            // The empty collect drains the flow, so the cache clears below start only after it
            // completes; if it throws, they are skipped.
            commonRepository.logout().collect {  }
            fennerelLifeRepository.clearCache()
            campaignRepository.clearCache()
        }
    }
}
