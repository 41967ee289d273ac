/*
 * Builds the rows for the free top-up subscription picker and turns a picked subscription into a
 * navigation event. The view shows getViewItemsForFreeTopUp, then calls navigateToActivationStep,
 * whose directions it collects from navigation.
 */
package com.fennerel.app.views.free_topup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import com.fennerel.app.v2.R
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.domain.Formatting
import com.fennerel.domain.FreeTopUp
import com.fennerel.domain.SubscriptionItem
import com.fennerel.domain.details_page.TextItem
import com.fennerel.domain.fennerel_life.FennerelButtonListItem

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class FreeTopUpSelectSubscriptionViewModel(
    private val dispatchers: AppDispatchers
) : ViewModel() {
    private val _navigation: MutableSharedFlow<NavDirections> = createSharedFlowNoCache<NavDirections>()
    val navigation: SharedFlow<NavDirections> = _navigation.asSharedFlow()

    /**
     * Row order is fixed: a description whose argument is the top-up size formatted by Formatting,
     * then each subscription in the given order, then one button row. An empty subscription list
     * leaves only the text and the button.
     */
    fun getViewItemsForFreeTopUp(freeTopUp: FreeTopUp): List<Any> = buildList<Any> {
        add(
            TextItem(
                textResId = R.string.free_top_up_select_number_description,
                style = R.style.Body1,
                args = *arrayOf(Formatting().getFormattedTopupVolume(freeTopUp.size))
            )
        )
        addAll(freeTopUp.subscriptions)
        add(FennerelButtonListItem)
    }

    fun navigateToActivationStep(freeTopUp: FreeTopUp, selectedItem: SubscriptionItem) {
        // The launch runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // it emits.
        viewModelScope.launch(dispatchers.io) {
            FreeTopUpSubscriptionsListFragmentDirections.actionFreeTopUpSubscriptionsListFragmentToFreeTopUpResultFragment(
                item = selectedItem,
                freeTopUp = freeTopUp
            ).let(_navigation::tryEmit)
        }
    }
}
