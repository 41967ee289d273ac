/*
 * Backs a screen for one addon. The init block watches the shared addon list and republishes the
 * entry matching addonId as addonData. getLinkGroup and createViewsForLinks form a two-step path
 * from a link-group key to clickable list rows: callers fetch a group first, then pass its
 * LinkGroup on. Results go out through LiveData set with postValue from coroutines bound to
 * viewModelScope.
 */
package com.fennerel.app.views.subscription_details.addons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.app.views.subscription_details.mobile_postpaid.addons.NavigationType
import com.fennerel.app.views.subscription_details.mobile_postpaid.addons.SharedAddonsViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.domain.api.subscriptions.addons.Addon
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.domain.linkgroup.LinkGroup
import com.fennerel.repository.LinkGroupRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import com.fennerel.repository.utils.toData

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first

class AddonViewModel(
    val addonId: String,
    private val sharedAddonsViewModel: SharedAddonsViewModel,
    private val dispatchers: AppDispatchers,
    private val linkGroupRepository: LinkGroupRepository,
    linksRepository: LinksRepository
) : BaseViewModel(linksRepository, dispatchers) {

    private val _addonData = MutableLiveData<Addon>()
    val addonData = _addonData as LiveData<Addon>

    private val _navigation = createSharedFlowNoCache<Pair<NavDirections, NavigationType>>()
    val navigation = _navigation.asSharedFlow()

    private val _linkGroup = MutableLiveData<Data<LinkGroup>>()
    val linkGroup = _linkGroup as LiveData<Data<LinkGroup>>

    private val _views = MutableLiveData<List<Any>>()
    val views = _views as LiveData<List<Any>>

    init {
        // Publish this addon whenever the shared addon list loads successfully and contains it
        viewModelScope.launch(dispatchers.default) {
            // Loading or failed emissions, and a loaded list without this id, are skipped, so
            // addonData keeps its last good value instead of being cleared.
            sharedAddonsViewModel.addonData.collect { value ->
                val addon = value.data?.findAddonByIdOrNull(addonId)
                if (value.status == DataStatus.SUCCESS && addon != null) {
                    _addonData.postValue(addon)
                }
            }
        }
    }

    fun getLinkGroup(linkGroupKey: String) {
        viewModelScope.launch(dispatchers.io) {
            // Loading is posted before the suspend call so observers can show progress meanwhile.
            _linkGroup.postValue(Data.loading())
            // Only the first emission of the repository flow is taken, so later updates to that
            // group are not observed.
            _linkGroup.postValue(linkGroupRepository.getLinkGroup(linkGroupKey).first().toData())
        }
    }

    fun createViewsForLinks(linkGroup: LinkGroup?) {
        // A null group or null link list yields an empty list rather than leaving views unset;
        // each row shows an end icon and, when tapped, calls fetchAndNavigateToLink with that
        // link's key.
        _views.postValue(
            linkGroup?.links?.map { link ->
                SimpleListDataItem(
                    title = link.title,
                    showEndIcon = true,
                    action = {
                        fetchAndNavigateToLink(link.linkKey)
                    })
            }.orEmpty()
        )
    }
}
