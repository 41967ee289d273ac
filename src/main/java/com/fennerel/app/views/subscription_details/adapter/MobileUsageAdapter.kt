/*
 * Renders mobile usage rows through ten delegates, one of which must claim each item's type.
 * updateAdapter compares the current items with the new list, swaps in the merged data, then
 * notifies only the changed positions.
 */
package com.fennerel.app.views.subscription_details.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.fennerel.domain.extensions.calculateDifferentIndexes
import com.fennerel.domain.extensions.updateListDataBy
import com.fennerel.repository.StringsRepository

/**
 * stringsRepository is passed only to the text item delegate.
 */
class MobileUsageAdapter(stringsRepository: StringsRepository) : ListDelegationAdapter<List<Any>>(
    unLimitedSurfHeaderAdapterDelegate(),
    roundedTotalSurfHeaderAdapterDelegate(),
    groupHeaderAdapterDelegate(),
    simpleListItemAdapterDelegate(),
    distributeDataAdapterDelegate(),
    buyExtraOrRechargeAdapterDelegate(),
    dynamicVerticalSpaceAdapterDelegate(),
    textItemAdapterDelegate(stringsRepository),
    alertBannerAdapterDelegate(),
    borderlessAlertViewAdapterDelegate()
) {

    fun updateAdapter(newList: List<Any>) {
        // Indexes must be taken from the old list before items is replaced; afterwards there is
        // nothing left to compare against. A null list counts as empty.
        val indexesUpdated = items.orEmpty().calculateDifferentIndexes(newList)
        items = items.orEmpty().updateListDataBy(newList)
        // Rows are only rebound, so the new list should keep the same size.
        indexesUpdated.forEach { notifyItemChanged(it) }
    }
}
