/*
 * Loads the top-up history for a subscription and turns top-up entries into rows for a list.
 * getTopUpsHistory first posts a loading state to topUps. It then collects the repository flow and
 * passes each emission to mapResponse together with _topUps. getTopUpsViewItems does not touch
 * that state: callers pass in the top-ups to show and get back a header followed by one row per
 * entry.
 */
package com.fennerel.app.views.subscription_details.topups

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.TopUpsRepository
import com.fennerel.app.utils.extensions.mapResponse
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonUI.resolveColor
import com.fennerel.domain.TopUp
import com.fennerel.domain.TopUps
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.domain.getCaption
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TopUpsViewModel(
    private val topUpsRepository: TopUpsRepository,
    private val linksRepository: LinksRepository,
    private val dispatchers: AppDispatchers,
    private val stringsRepository: StringsRepository
) : BaseViewModel(linksRepository, dispatchers) {

    /**
     * This mutable holder is exposed read-only as topUps, so only this class posts states.
     */
    private val _topUps = MutableLiveData<Data<TopUps>>()
    val topUps: LiveData<Data<TopUps>> = _topUps

    fun getTopUpsHistory(subscriptionID: String) {
        // The work runs on Dispatchers.IO, so postValue is needed to update LiveData off the main
        // thread. Each call starts a new collection, and earlier ones keep running until their
        // flow ends or viewModelScope is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            _topUps.postValue(Data.loading())
            val flow = topUpsRepository.getTopUpsHistory(subscriptionID)
            flow.collect {
                mapResponse(_topUps, it)
            }
        }
    }

    /**
     * Returns List<Any> because it mixes one GroupHeaderItem with SimpleListDataItem rows. An
     * empty list yields just the header; two top-ups yield three items.
     */
    fun getTopUpsViewItems(context: Context, loadings: List<TopUp>): List<Any> {
        val items = mutableListOf<Any>()
        items.add(GroupHeaderItem(R.string.prepaid_top_up_list_title))
        loadings.forEach { item ->
            items.add(
                SimpleListDataItem(
                    startIcon = R.drawable.ic_simcard.toDrawable(context),
                    startIconColor = resolveColor(context, R.attr.primaryBodyColor),
                    title = item.name,
                    caption = item.getCaption(),
                    showEndIcon = false)
            )
        }
        return items
    }
}
