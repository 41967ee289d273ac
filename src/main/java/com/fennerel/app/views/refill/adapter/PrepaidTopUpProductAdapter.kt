/*
 * Shows the mixed list of header and product items from the view model, passing each item to
 * whichever of the two delegates handles its type.
 */
package com.fennerel.app.views.refill.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.fennerel.app.views.refill.adapter.delegate.prepaidTopUpProductExpandableAdapterDelegate
import com.fennerel.app.views.refill.adapter.delegate.prepaidTopUpTimeGroupHeaderAdapterDelegate
import com.fennerel.domain.prepaid_topups.ProductItem

/**
 * The product-press callback and chevron flag go only to the product delegate; the header delegate
 * takes no options.
 */
class PrepaidTopUpProductAdapter(
    onProductPressed: ((ProductItem) -> Unit)? = null,
    hideChevron: Boolean = false
) :
    ListDelegationAdapter<List<Any>>(
        prepaidTopUpTimeGroupHeaderAdapterDelegate(),
        prepaidTopUpProductExpandableAdapterDelegate(onProductPressed, hideChevron)
    ) {
        /**
         * Rebinds one row without replacing the list; position must be a valid index into the
         * current items.
         */
        fun itemHasChanged(position: Int) {
            notifyItemChanged(position)
        }
    }
