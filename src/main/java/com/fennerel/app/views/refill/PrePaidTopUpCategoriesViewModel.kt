/*
 * Turns the top-up repository's data state into a list for the categories screen and starts
 * loading that data when the view model is built. init launches fetchSDKData on the IO dispatcher,
 * and switchMap maps each dataState value into a fresh list: an error alert banner, the root
 * groups on success, or an empty list for any other response.
 */
package com.fennerel.app.views.refill

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.v2.R
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.details_page.AlertBannerItem
import com.fennerel.prepaidTopUp.PrepaidTopUpsRepository
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.StringsRepository
import kotlinx.coroutines.launch

class PrePaidTopUpCategoriesViewModel(
    private val topUpsRepository: PrepaidTopUpsRepository,
    private val dispatchers: AppDispatchers,
    private val stringsRepository: StringsRepository,
    linksRepository: LinksRepository
) : BaseViewModel(linksRepository, dispatchers) {


    val state: LiveData<List<Any>> =
        topUpsRepository.dataState.switchMap {
            // Typed Any so the same list can hold either an AlertBannerItem or root group items.
            val data = mutableListOf<Any>()
            when (it) {
                is ApiResponse.Error -> {
                    data.add(
                        AlertBannerItem(
                            stringsRepository.getString(R.string.prepaid_top_up_store_read_error),
                            AlertBannerType.ERROR
                        )
                    )
                }
                is ApiResponse.Success -> {
                    // A null body or null rootGroups leaves the list empty instead of failing.
                    it.body?.rootGroups?.let { data.addAll(it) }
                }
                else -> {

                }
            }

            MutableLiveData<List<Any>>(data)
        }

    /**
     * Runs after state is set up, since Kotlin runs property initializers and init blocks in
     * declaration order.
     */
    init {
        fetchData()
    }

    private fun fetchData() {
        viewModelScope.launch(dispatchers.io) {
            topUpsRepository.fetchSDKData()
        }
    }
}
