/*
 * Builds a list-adapter delegate that claims `SimpleListDataItem` entries and renders each in a
 * row inflated from `SimpleListRowItemBinding`. On every bind it passes the item's display fields
 * to the row view's `setup` call in one go. It then applies the optional padding and margin
 * overrides and attaches the row and end-icon click handlers. The debounced row click is cleared
 * on each bind before it is set again, so a recycled row does not keep an earlier item's debounced
 * action.
 */
package com.fennerel.app.views.subscription_details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.SimpleListRowItemBinding
import com.fennerel.domain.details_page.SimpleListDataItem

/**
 * The list element type is `Any`, so the delegate matches only the positions whose element is a
 * `SimpleListDataItem`.
 */
fun simpleListItemAdapterDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<SimpleListDataItem, Any, SimpleListRowItemBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup ->
            SimpleListRowItemBinding.inflate(layoutInflater, root, false)
        }
    ) {
        bind {
            binding.simpleListItem.setup(
                startIcon = item.startIcon,
                startIconColor = item.startIconColor,
                startIconUrl = item.startIconUrl,
                startIconDimensionsDp = item.startIconDimensionsDp,
                title = item.title,
                titleColor = item.titleColor,
                caption = item.caption,
                captionStyle = item.captionStyle,
                captionColor = item.captionColor,
                captionTop = item.captionTop,
                captionTopColor = item.captionTopColor,
                detailIcon = item.detailIcon,
                showDetailIcon = item.showDetailIcon,
                detail = item.detail,
                detailColor = item.detailColor,
                endIcon = item.endIcon,
                endIconDimensionsDp = item.endIconDimensionsDp,
                endIconColor = item.endIconColor,
                detailIconColor = item.detailIconColor,
                showEndIcon = item.showEndIcon,
                showLoading = item.showLoading,
                allowDetailsSelection = item.allowDetailsSelection,
                errorMessage = item.errorMessage,
                alignDividerToTextStart = item.alignDividerToTextStart,
                badgeText = item.badgeText,
                badgeStateAnimated = item.badgeStateAnimated,
                shouldShowBadge = item.shouldShowBadge
            )
            // When `customPadding` is null, the row's paddings are left as they already are.
            item.customPadding?.let { padding ->
                binding.simpleListItem.setPaddings(
                    top = padding.top,
                    right = padding.right,
                    bottom = padding.bottom,
                    left = padding.left
                )
            }
            // The row's layout params are replaced entirely with new `FrameLayout` params: full
            // parent width, content height, plus the item's margins.
            item.customMargin?.let { margin ->
                val param =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                // Android's `setMargins` takes left, top, right, bottom in that order, which
                // differs from the top-first order used for paddings above.
                param.setMargins(
                    margin.left,
                    margin.top,
                    margin.right,
                    margin.bottom
                )
                binding.simpleListItem.layoutParams = param
            }

            // The listener is reset first because `action` may be null for this item, while the
            // recycled view may still hold a previous item's handler.
            binding.simpleListItem.setOnClickListenerWithDebounce(null)
            item.action?.let { onClick ->
                binding.simpleListItem.setOnClickListenerWithDebounce { onClick() }
            }

            // This runs after the debounce setup, so when an item has both `action` and
            // `actionWithSpinner`, the progress listener is installed last.
            item.actionWithSpinner?.let { onClick ->
                binding.simpleListItem.setOnClickListenerWithProgress { onClick() }
            }

            // The end-icon click is wired separately from the row click, so an item can have
            // either one, both or neither.
            item.endIconAction?.let { onClick ->
                binding.simpleListItem.setEndIconClickListenerWithDebounce {
                    onClick()
                }
            }
        }
    }
