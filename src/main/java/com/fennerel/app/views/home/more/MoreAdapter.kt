/*
 * Feeds a RecyclerView of mixed row types, handing each item to the delegate built for its class,
 * three of which are defined here. updateAdapter swaps in a new list and refreshes just the
 * positions reported as changed.
 */
package com.fennerel.app.views.home.more

import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.RatingItemBinding
import com.fennerel.app.v2.databinding.RowItemSingleTextViewBinding
import com.fennerel.app.v2.databinding.VerticalSpaceRowItem32Binding
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.commonUI.views.compose_components.MoreTabRatingBarState
import com.fennerel.commonUI.views.list_views.RatingItem
import com.fennerel.domain.details_page.VerticalSpaceItem32
import com.fennerel.domain.extensions.calculateDifferentIndexes
import com.fennerel.domain.extensions.updateListDataBy

/**
 * The first delegate in this list that accepts an item is the one that renders it.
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
        // This is computed against the old items, so it must run before items is reassigned;
        // orEmpty covers a null list on first use.
        val diff = this.items.orEmpty().calculateDifferentIndexes(newList)
        this.items = this.items.orEmpty().updateListDataBy(newList)
        // Only rows at the reported indexes are rebound.
        diff.forEach {
            notifyItemChanged(it)
        }
    }
}

/**
 * Shows a VersionItem's version text in a single-text row.
 */
fun versionAdapterDelegate() =
    adapterDelegateViewBinding<VersionItem, Any, RowItemSingleTextViewBinding>(
        { layoutInflater, root -> RowItemSingleTextViewBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.text.text = item.version

            // Reacts on press down and does not consume the event
            binding.text.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    item.onClick()
                }
                // Returning false hands the event on to the TextView's own touch handling.
                false
            }
        }
    }

/**
 * Passes each RatingItem straight to the ratingItem view's setup.
 */
fun ratingAdapterDelegate(state: MutableState<MoreTabRatingBarState>) =
    adapterDelegateViewBinding<RatingItem, Any, RatingItemBinding>(
        { layoutInflater, root -> RatingItemBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.ratingItem.setup(item)
        }
    }

/**
 * The inflated spacer layout alone makes the gap, so nothing needs binding.
 */
fun verticalSpace32AdapterDelegate() = adapterDelegateViewBinding<VerticalSpaceItem32, Any, VerticalSpaceRowItem32Binding>(
        { layoutInflater, root -> VerticalSpaceRowItem32Binding.inflate(layoutInflater, root, false) }
    ) { }
