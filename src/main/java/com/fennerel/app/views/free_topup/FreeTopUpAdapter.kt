/*
 * A RecyclerView adapter over a mixed list of Any. Each item is shown by the first of three
 * delegates that accepts it: subscription rows, a confirm button that forwards the tapped
 * SubscriptionItem to onClickListener, and text rows. List updates are diffed asynchronously with
 * SimpleItemDifferCallback.
 */
package com.fennerel.app.views.free_topup

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.fennerel.app.core.adapter.SimpleItemDifferCallback
import com.fennerel.app.views.subscription_details.adapter.textItemAdapterDelegate
import com.fennerel.domain.SubscriptionItem
import com.fennerel.repository.StringsRepository

class FreeTopUpAdapter(
    stringsRepository: StringsRepository,
    onClickListener: (SubscriptionItem) -> Unit,
) : AsyncListDifferDelegationAdapter<Any>(
    SimpleItemDifferCallback(),
    freeTopUpSubscriptionsAdapterDelegate(),
    fennerelButtonConfirmSubscriptionAdapterDelegate(onClickListener),
    textItemAdapterDelegate(stringsRepository)
) {
    /**
     * Starts at noItemSelected; -1 can never be a list index, so it marks that no selection is
     * held.
     */
    var currentlySelectedItem: Int = noItemSelected

    companion object {
        const val noItemSelected = -1
    }
}
