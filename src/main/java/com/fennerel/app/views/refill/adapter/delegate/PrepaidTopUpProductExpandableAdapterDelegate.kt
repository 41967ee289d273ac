/*
 * Builds a RecyclerView adapter delegate that renders ProductItem rows through a view binding. It
 * fills data, price, campaign and strikethrough original values. It claims only ProductItem
 * entries. The expanded flag lives on the item itself. The read-more and hide buttons flip it and
 * ask PrepaidTopUpProductAdapter to rebind that position, so bind runs again and redraws the
 * summary and buttons; row taps go to the optional onProductPressed.
 */
package com.fennerel.app.views.refill.adapter.delegate

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.PrepaidTopUpProductExpandableBinding
import com.fennerel.app.views.refill.adapter.PrepaidTopUpProductAdapter
import com.fennerel.commonCore.extensions.toPrice
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.setStrikeText
import com.fennerel.commonUI.extensions.show
import com.fennerel.domain.prepaid_topups.ProductItem

fun prepaidTopUpProductExpandableAdapterDelegate(
    onProductPressed: ((ProductItem) -> Unit)?,
    hideChevron: Boolean = false
) =
    adapterDelegateViewBinding<Any, Any, PrepaidTopUpProductExpandableBinding>(
        viewBinding = {
                layoutInflater, parent -> PrepaidTopUpProductExpandableBinding.inflate(layoutInflater, parent, false)
        },
        on = { item, _, _ ->
            item is ProductItem
        },
        block = {
            bind {
                // The cast holds because on accepts only ProductItem.
                val item = item as ProductItem
                // Toggles the expanded state and refreshes this row
                val expandListener = View.OnClickListener {
                    // Flipping the item's own flag keeps the state across rebinds; the delegate
                    // must sit inside a PrepaidTopUpProductAdapter or the cast below throws.
                    item.expanded = !item.expanded
                    (bindingAdapter as PrepaidTopUpProductAdapter).itemHasChanged(bindingAdapterPosition)
                }

                // With a data amount, the category moves to the group label and data shows the
                // amount; without one, data shows the category.
                binding.data.text = if (item.offerDataAmount == null) {
                    item.category
                } else {
                    binding.group.text = item.category
                    item.offerDataAmount
                }
                binding.collapsedContent.text = item.description
                binding.expandedContent.text = item.summary
                binding.expandedContent.visibility = if (item.expanded) View.VISIBLE else View.GONE

                binding.price.text = item.offerPrice?.toPrice()

                val originalDataAmount = item.originalDataAmount
                if (originalDataAmount == null) {
                    binding.originalData.hide()
                } else {
                    binding.originalData.show()
                    binding.originalData.setStrikeText(originalDataAmount)
                }

                // Hidden first so a recycled row never keeps it; it shows only when the formatted
                // prices differ and originalPrice is non-null, e.g. original null with offer 10
                // differs yet stays hidden.
                binding.originalPrice.hide()
                if (item.originalPrice?.toPrice() != item.offerPrice?.toPrice()) {
                    item.originalPrice?.let {
                        binding.originalPrice.show()
                        binding.originalPrice.setStrikeText(it.toPrice())
                    }
                }

                // A null campaign removes the label entirely.
                binding.offerText.visibility = if (item.campaign != null) View.VISIBLE else View.GONE
                binding.offerText.text = item.campaign

                binding.chevron.visibility = if (hideChevron) View.GONE else View.VISIBLE

                binding.root.setOnClickListener {
                    onProductPressed?.invoke(item)
                }

                binding.readMore.text = context.getString(R.string.prepaid_top_up_store_expand_content)
                binding.hide.text = context.getString(R.string.prepaid_top_up_store_collapse_content)

                // Exactly one of read-more and hide is visible, matching the current expanded
                // flag.
                if (item.expanded) {
                    binding.readMore.hide()
                    binding.hide.show()
                } else {
                    binding.hide.hide()
                    binding.readMore.show()
                }

                // Both buttons share one listener, so either one toggles.
                binding.readMore.setOnClickListener(expandListener)
                binding.hide.setOnClickListener(expandListener)

            }
        }
    )
