/*
 * Supplies an adapter delegate that claims every DynamicVerticalSpaceItem in a List<Any> and shows
 * it as an inflated spacer row. Each bind rewrites the spacer's height from the item's dp value,
 * so a recycled row never keeps an earlier item's height.
 */
package com.fennerel.app.views.subscription_details.adapter

import androidx.core.view.updateLayoutParams
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.VerticalSpaceRowItemBinding
import com.fennerel.commonCore.extensions.pxFromDp
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem

fun dynamicVerticalSpaceAdapterDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<DynamicVerticalSpaceItem, Any, VerticalSpaceRowItemBinding>(
        { layoutInflater, root ->
            VerticalSpaceRowItemBinding.inflate(
                layoutInflater,
                root,
                false
            )
        },
        on = { item, _, _ -> item is DynamicVerticalSpaceItem }
    ) {
        bind {
            binding.run {
                // updateLayoutParams reassigns the edited params to the view, which requests a new
                // layout; editing layoutParams.height in place would not.
                verticalSpace.updateLayoutParams {
                    this.height = context.pxFromDp(item.dp)
                }
            }
        }
    }
