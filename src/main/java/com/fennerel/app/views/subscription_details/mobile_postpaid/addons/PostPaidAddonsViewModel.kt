/*
 * Builds the list shown on the add-ons screen for one subscription from the add-on data held by a
 * shared view model. On creation it configures the shared model with the subscription, starts
 * collecting its add-on data on the default dispatcher and then asks it to fetch. Each successful
 * result becomes a flat list of group headers and add-on cards; each card's action emits a
 * navigation pair and sends an analytics event.
 */
package com.fennerel.app.views.subscription_details.mobile_postpaid.addons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.addons.AddonEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.app.views.subscription_details.types.MobileFragmentDirections
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.addons.Addons
import com.fennerel.domain.details_page.AddonCardItem
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus

import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PostPaidAddonsViewModel(
    dispatchers: AppDispatchers,
    private val subscription: Subscription,
    private val sharedAddonsViewModel: SharedAddonsViewModel,
    private val tracker: AnalyticService,
    linksRepository: LinksRepository
) : BaseViewModel(linksRepository, dispatchers) {

  /**
   * Starts as loading and afterwards changes only on success or error results.
   */
  private val _dataItems = MutableLiveData<Data<List<Any>>>(Data.loading())
  val dataItems: LiveData<Data<List<Any>>> = _dataItems

  /**
   * Carries the destination together with its NavigationType so the observer can tell what kind of
   * screen it leads to.
   */
  private val _navigation = createSharedFlowNoCache<Pair<NavDirections, NavigationType>>()
  val navigation = _navigation.asSharedFlow()

  init {
    sharedAddonsViewModel.setup(subscription)
    viewModelScope.launch(dispatchers.default) {
      // Statuses other than SUCCESS and ERROR are ignored, so the list keeps its previous value
      // while data reloads.
      sharedAddonsViewModel.addonData.collect { data ->
        if (data.status == DataStatus.SUCCESS) {
          // postValue is used because collection runs on a background dispatcher rather than the
          // main thread.
          _dataItems.postValue(Data.success(addonsToItems(data.data!!)))
        } else if (data.status == DataStatus.ERROR) {
          _dataItems.postValue(Data.error(data.error!!))
        }
      }
    }
    // The fetch is requested after the collector has been launched.
    sharedAddonsViewModel.fetchAddons()
  }

  /**
   * Flattens categories in order, each as a header followed by its add-on cards; for example,
   * category A with two add-ons and B with none gives [header A, card, card, header B].
   */
  private fun addonsToItems(addonsResponse: Addons): List<Any> {
    return addonsResponse.categories.flatMap {
      listOf(
          GroupHeaderItem(titleString = it.name)
      ) +
        it.addons.map {
          // The direction is built once per add-on when the list is created and captured by that
          // card's action.
          val navigationDirection = MobileFragmentDirections.actionMobileFragmentToAddon(
            subscription, it
          )
          val type = NavigationType.ADDON
          AddonCardItem(
              id = it.id,
              name = it.name,
              description = it.description,
              active = it.active,
              price = it.price,
              addonTransaction = it.transaction,
              allowedOperation = it.allowedOperation,
              action = {
                _navigation.tryEmit(navigationDirection to type)
                AddonEvents.addonViewedEvent(subscription, it).sendTo(tracker)
              },
              linkGroupKey = it.linkGroupKey
          )
        }
    }.filterNotNull()
  }
}
