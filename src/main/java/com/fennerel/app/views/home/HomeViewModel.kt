/*
 * Backs the home screen: initialize starts the benefits fetch, banners and dismissBanner pass
 * straight to the CMS repository, and fetchCmsAlerts collects CMS responses on the io dispatcher.
 * Each successful response is stored in session.cms before true is posted to cmsUpdated, so
 * observers can read the session once notified.
 */
package com.fennerel.app.views.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fennerel.app.data.repository.CMSRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.Session
import com.fennerel.domain.alert_banner.AlertBanner
import com.fennerel.repository.BenefitsRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeViewModel(
    private val cmsRepository: CMSRepository,
    private val dispatchers: AppDispatchers,
    internal val session: Session,
    private val benefitsRepository: BenefitsRepository,
) : ViewModel() {

    fun initialize() {
        benefitsRepository.launchInitialFetch()
    }

    internal val _cmsUpdated = MutableLiveData<Boolean>()
    val cmsUpdated: LiveData<Boolean> = _cmsUpdated

    fun dismissBanner(bannerID: String?) {
        // A null ID is ignored and nothing is dismissed.
        bannerID?.let { cmsRepository.dismissBanner(it) }
    }

    /**
     * Read from the repository on every access, not cached.
     */
    val banners: List<AlertBanner>? get() = cmsRepository.getBanners()

    fun fetchCmsAlerts(): Job = viewModelScope.launch(dispatchers.io) {
        cmsRepository.getCms().collect { response ->
            if (response?.isSuccess() == true) {
                response?.successOrNull()?.let {
                    session.cms = it
                    // postValue is needed because this collector runs off the main thread.
                    _cmsUpdated.postValue(true)
                }
            }
        }
    }
}
