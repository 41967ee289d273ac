package com.fennerel.app.views.home.more

import androidx.compose.runtime.MutableState
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.commonUI.views.compose_components.MoreTabRatingBarState
import com.fennerel.domain.extensions.calculateDifferentIndexes
import com.fennerel.domain.extensions.updateListDataBy

/**
 * Each delegate renders one kind of row, and only the rating delegate receives the shared rating
 * state.
 */
class MoreAdapter(state: MutableState<MoreTabRatingBarState>) :
    ListDelegationAdapter<List<Any>>(
        simpleListItemAdapterDelegate(),
        versionAdapterDelegate(),
        groupHeaderAdapterDelegate(),
        verticalSpace32AdapterDelegate(),
        ratingAdapterDelegate(state),
        dynamicVerticalSpaceAdapterDelegate(),
    ) {

    fun updateAdapter(newList: List<Any>) {
        // Changed indexes are computed against the old items, so this must run before items is
        // replaced.
        val diff = this.items.calculateDifferentIndexes(newList)
        this.items = updateListDataBy(this.items, newList)
        diff.forEach {
            notifyItemChanged(it)
        }
    }
}
