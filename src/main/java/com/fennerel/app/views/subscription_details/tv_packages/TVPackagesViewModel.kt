/*
 * Loads a subscription's TV packages and exposes them through dataItems as a list of mixed display
 * items. dataItems starts as loading. fetchTVPackages reads the repository flow on the io
 * dispatcher, takes its one value, wraps it in Data and posts a success holding what dataToItems
 * builds. dataToItems yields the package entries, or an empty-state item when there are none, or
 * an info alert banner when the load did not succeed. The posted Data is therefore a success even
 * when the fetch failed, and the failure shows up only as a banner item.
 */
package com.fennerel.app.views.subscription_details.tv_packages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.SubscriptionDetailsRepository
import com.fennerel.app.v2.R
import com.fennerel.app.views.BaseViewModel
import com.fennerel.app.views.home.dashboard.utlis.SubscriptionAdapterHelper
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonUI.ThemedContext
import com.fennerel.domain.LinkKey
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.TvDetails
import com.fennerel.domain.details_page.AlertBannerItem
import com.fennerel.domain.details_page.EmptyStateItem
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.toData
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

class TVPackagesViewModel constructor(
    private val subscription: Subscription,
    private val subscriptionDetailsRepository: SubscriptionDetailsRepository,
    linksRepository: LinksRepository,
    private val stringsRepository: StringsRepository,
    private val dispatchers: AppDispatchers,
    private val themedContext: ThemedContext
) : BaseViewModel(linksRepository, dispatchers) {


    /**
     * Starts as loading so observers can show progress until the first post; the list can mix
     * package objects, EmptyStateItem and AlertBannerItem.
     */
    private val _dataItems = MutableLiveData<Data<List<Any>>>(Data.loading())
    val dataItems: LiveData<Data<List<Any>>> = _dataItems


    fun fetchTVPackages(id: String) {
        // postValue is used rather than setValue because this coroutine runs on dispatchers.io,
        // off the main thread.
        viewModelScope.launch(dispatchers.io) {
            // single() requires exactly one emission and throws if the flow emits none or more
            // than one.
            subscriptionDetailsRepository.getTVDetails(id)
                .single()
                .toData()
                .also {
                    _dataItems.postValue(Data.success(dataToItems(it)))
                }
        }
    }

    fun dataToItems(tvDetails: Data<TvDetails>): MutableList<Any> {
        val items = mutableListOf<Any>()

        if (tvDetails.isSuccess) {
            // Null data or null packages add nothing, so they fall through to the empty-state
            // check.
            tvDetails.data?.packages?.let {
                items.addAll(it)
            }

            // For example, success with packages [] or null gives one EmptyStateItem, while
            // success with three packages gives three items and no empty state.
            if (items.isEmpty()) {
                items += createEmptyStateItem()
            }
        } else {
            // Any state where isSuccess is false produces this single banner and no package
            // entries.
            items += AlertBannerItem(
                message =
                    stringsRepository.getString(R.string.error_relaxed_something_went_wrong),
                type = AlertBannerType.INFO
            )
        }
        return items
    }

    private fun createEmptyStateItem(): EmptyStateItem {
        // The icon is derived from the subscription passed to this view model, not from the
        // fetched details.
        return EmptyStateItem(
            imageRes = SubscriptionAdapterHelper.getIcon(
                subscription,
                themedContext.context
            ),
            titleTextRes = R.string.subscription_channelpackages_no_content_title,
            buttonTextRes = R.string.subscription_channelpackages_no_play_packages_button            ).run {
            // Fennerel Play subscriptions get a button linking to the channel packages page
            if (subscription.type.typeEnum == SubscriptionType.Type.FENNEREL_PLAY) {
                // Rebuilds the item with the same fields plus buttonAction; the link is fetched
                // only when the lambda runs.
                EmptyStateItem(
                    imageRes, titleTextRes, bodyTextRes, buttonTextRes,
                    buttonAction = { fetchAndNavigateToLink(LinkKey.MTSE_FENNEREL_PLAY_CHANNEL_PACKAGES) }
                )
            } else {
                // Other subscription types keep buttonTextRes, but this code gives them no button
                // action.
                this
            }
        }
    }
}
