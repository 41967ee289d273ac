/*
 * Feeds a reorderable RecyclerView of subscriptions, each paired with its visibility settings, and
 * reports the user's chosen order through getOrder. Rows whose subscription type is anything but
 * OTHER get the with-background holder, and the rest get the default holder. Both kinds bind
 * through the same abstract bind, which receives the drag starter, the checkbox listener and this
 * adapter. The drag callbacks reorder items in place and recolour the row being dragged. Because
 * of this, items must be the list shown on screen, and the visibility objects inside it are shared
 * with the row checkboxes.
 */
package com.fennerel.app.views.home.dashboard.manage

import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fennerel.app.core.adapter.BaseViewHolder
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ManageSubscriptionRowItemBinding
import com.fennerel.app.views.home.dashboard.ItemMoveCallback
import com.fennerel.commonUI.resolveColor
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.SubscriptionVisibility
import com.fennerel.domain.api.Subscription

import java.util.Collections

class ManageSubscriptionAdapter(val touchHelper: ItemMoveCallback.StartDragListener, val manageListener: ManageListener):
    RecyclerView.Adapter<ManageSubscriptionBaseViewHolder>(), ItemMoveCallback.ItemTouchHelperContract
{
    // The order of this list is the display order. Assigning a new list triggers no notify call,
    // so the caller must refresh the adapter itself.
    var items: MutableList<Pair<Subscription, SubscriptionVisibility>> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManageSubscriptionBaseViewHolder {

        val binding = ManageSubscriptionRowItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // Any value other than the two constants throws, so getItemViewType must return only
        // those.
        return when (viewType) {
            VIEW_TYPE_WITH_BACKGROUND -> ManageSubscriptionWithBackgroundViewHolder(binding)
            VIEW_TYPE_DEFAULT -> ManageSubscriptionViewHolder(binding)
            else -> throw IllegalArgumentException("Invalid view type: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: a subscription whose type enum is OTHER gets VIEW_TYPE_DEFAULT, and every other
        // type gets VIEW_TYPE_WITH_BACKGROUND.
        return when (items[position].first.type.typeEnum != SubscriptionType.Type.OTHER) {
            true -> VIEW_TYPE_WITH_BACKGROUND
            false -> VIEW_TYPE_DEFAULT
        }
    }

    override fun onBindViewHolder(holder: ManageSubscriptionBaseViewHolder, position: Int) {
        holder.bind(items[position].first, items[position].second, touchHelper, manageListener, this)
    }

    // Returns the same visibility objects the rows edit, in the current display order, so both
    // checkbox changes and drag moves appear in the result.
    fun getOrder(): List<SubscriptionVisibility> {
        return items.map {
            it.second
        }
    }

    // Swaps the row with each neighbour in turn in the direction of the move; for example, moving
    // from 3 to 4 swaps indices 3 and 4.
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        // Adjacent swaps keep the rows between the two positions in their relative order, which
        // matches the single move that notifyItemMoved animates.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            // Moving up, for example from 4 to 2, swaps 4 with 3 and then 3 with 2, which shifts
            // the old rows 2 and 3 down by one.
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRowSelected(myViewHolder: BaseViewHolder) {
        myViewHolder.itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        // The highlight colour is read from the theme attribute each time, so it follows the
        // current theme.
        val resolvedColor: Int = myViewHolder.itemView.context.resolveColor(R.attr.activeBackgroundColor)
        myViewHolder.itemView.setBackgroundColor(resolvedColor)
    }

    override fun onRowClear(myViewHolder: BaseViewHolder) {
        // When selection ends the row is set to the theme's foreground colour, not to a colour
        // saved earlier.
        val resolvedColor: Int = myViewHolder.itemView.context.resolveColor(R.attr.foregroundColor)
        myViewHolder.itemView.setBackgroundColor(resolvedColor)
    }

    companion object {
        const val VIEW_TYPE_WITH_BACKGROUND = 0
        const val VIEW_TYPE_DEFAULT = 1
    }

    interface ManageListener {
        /**
         * isVas defaults to false; bindViews passes the subscription's VAS flag explicitly.
         */
        fun onCheckChangedSubscription(isChecked: Boolean, isVas: Boolean = false)

        fun onCheckChangedFamilySubscription(isChecked: Boolean)

    }

}
