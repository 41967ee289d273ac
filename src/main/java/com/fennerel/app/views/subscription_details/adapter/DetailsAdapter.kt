/*
 * Shows a mixed list through seven adapter delegates and refreshes it by notifying only the
 * positions that calculateDifferentIndexes returns.
 */
package com.fennerel.app.views.subscription_details.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.fennerel.domain.extensions.calculateDifferentIndexes
import com.fennerel.domain.extensions.updateListDataBy
import com.fennerel.repository.StringsRepository

class DetailsAdapter(stringsRepository: StringsRepository) : ListDelegationAdapter<List<Any>>(

    groupHeaderAdapterDelegate(stringsRepository),
    simpleListItemAdapterDelegate(),
    multiLinesAdapterDelegate(),
    dynamicVerticalSpaceAdapterDelegate(),
    loaderAdapterDelegate(),
    alertBannerAdapterDelegate(),
    borderlessAlertViewAdapterDelegate()


) {
    fun updateAdapter(newList: List<Any>) {
        // Runs before items is replaced so it compares against the old list, with a null items
        // treated as empty.
        val indexes = items.orEmpty().calculateDifferentIndexes(newList)
        this.items = items.orEmpty().updateListDataBy(newList)
        indexes.forEach {
            // Only change notifications are sent, never inserts or removals.
            this.notifyItemChanged(it)
        }
    }
}
