/*
 * Holds the state of the extra-surf purchase screen. getTopups loads the offers for a
 * subscription, preferring the repository's local list and otherwise collecting the remote call,
 * then publishes the raw list on data and a display list on views. createViews puts an info banner
 * in front of the offers, and a remote error replaces the views with a single error banner. The
 * screen stores the chosen offer in selectedExtraSurfItem before calling buyExtraSurf, which posts
 * LOADING and then SUCCESS with that item or ERROR with the response error.
 */
package com.fennerel.app.views.extrasurf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.ExtraSurfRepository
import com.fennerel.app.v2.R
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.api.ExtraSurf
import com.fennerel.domain.details_page.AlertBannerItem
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class BuyExtraSurfViewModel(private val extraSurfRepository: ExtraSurfRepository, val stringsRepository: StringsRepository) : ViewModel() {

    private val buyExtraSurfResponse = MutableLiveData<Data<ExtraSurf>>()
    /**
     * Must hold an offer with a non-null id when buyExtraSurf runs, because that id is
     * force-unwrapped there.
     */
    var selectedExtraSurfItem: ExtraSurf? = null
    val extraSurfLiveData: LiveData<Data<ExtraSurf>> = buyExtraSurfResponse

    private val _views = MutableLiveData<List<Any>>()
    val views: LiveData<List<Any>> = _views

    private val _data = createSharedFlowNoCache<List<ExtraSurf>>()
    val data: SharedFlow<List<ExtraSurf>> = _data

    /**
     * Builds and posts the list from a coroutine, so views changes after this call has returned.
     */
    fun getViews(extraSurf: List<ExtraSurf>) {
        viewModelScope.launch {
            _views.postValue(createViews(extraSurf, stringsRepository))
        }
    }

    private fun createViews(
        extraSurf: List<ExtraSurf>,
        stringsRepository: StringsRepository
    ): List<Any> = buildList {
        // The info banner always comes first, so offers start at adapter position 1.
        add(
            AlertBannerItem(
                message = stringsRepository.getString(R.string.postpaid_top_up_cost_info_message),
                type = AlertBannerType.INFO_SECONDARY
            )
        )
        addAll(extraSurf)
    }

    fun getTopups(subscriptionId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // An empty local list counts as nothing stored and falls through to the remote
            // request.
            if (extraSurfRepository.getLocalExtraSurfList(subscriptionId).isNotEmpty()) {
                val list = extraSurfRepository.getLocalExtraSurfList(subscriptionId)
                _data.tryEmit(list)
                getViews(list)
            } else {
                // Each response is handled as it arrives: Success publishes both the display list
                // and the raw list, Error shows only an error banner, and other response kinds are
                // ignored.
                extraSurfRepository.getExtraSurf(subscriptionId).collect {
                    when (it) {
                        is ApiResponse.Success -> {
                            getViews(it.body)
                            _data.tryEmit(it.body)
                        }
                        is ApiResponse.Error -> _views.postValue(
                            buildList {
                                add(
                                    AlertBannerItem(
                                        stringsRepository.getString(R.string.something_wrong),
                                        AlertBannerType.ERROR
                                    )
                                )
                            }
                        )
                        else -> {}
                    }
                }
            }
        }
    }

    fun buyExtraSurf(subscriptionId: String) {
        // LOADING is posted before the coroutine starts, so observers see it at once.
        this.buyExtraSurfResponse.postValue(Data(DataStatus.LOADING))
        viewModelScope.launch(Dispatchers.Main) {
            extraSurfRepository.buyExtraSurf(subscriptionId, selectedExtraSurfItem?.id!!)
                .collect {
                    // SUCCESS carries selectedExtraSurfItem as read when the response arrives, not
                    // the value it had when the purchase began.
                    when (it) {
                        is ApiResponse.Success -> buyExtraSurfResponse.postValue(Data(DataStatus.SUCCESS, selectedExtraSurfItem))
                        is ApiResponse.Error -> buyExtraSurfResponse.postValue(
                            Data(DataStatus.ERROR, error = it.error)
                        )
                        else -> {}
                    }
                }
        }
    }
}
