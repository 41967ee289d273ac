/*
 * Supplies a RecyclerView adapter delegate that renders each UnPaidEmptyStateItem as an
 * empty-state row. When a row is created, its frame gets wrap-content height and a 30dp bottom
 * margin. Each bind then passes the item's resource ids, icon color, click action and spinner flag
 * to the empty state view. Items of any other type are left to other delegates.
 */
package com.fennerel.app.views.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.EmptyStateRowItemBinding

fun unPaidEmptyStateAdapterDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<UnPaidEmptyStateItem, Any, EmptyStateRowItemBinding>(
        { layoutInflater, root ->
            EmptyStateRowItemBinding.inflate(layoutInflater, root, false).apply {
                frameLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                frameLayout.requestLayout()
                // Converts 30dp to pixels using the screen density and truncates the result; at
                // density 2.75 that gives 82.5, so the margin is 82 px.
                val marginInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    30f, root.context.resources.displayMetrics
                ).toInt()
                // New FrameLayout.LayoutParams for the FrameLayout
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )

                // Set the bottom margin
                layoutParams.setMargins(0, 0, 0, marginInPixels)

                // Apply the new LayoutParams to the FrameLayout
                frameLayout.layoutParams = layoutParams
            }
        },
        { item, _, _ ->
            item is UnPaidEmptyStateItem
        },
        block = {
            bind {
                // Runs on every bind, including rebinds of recycled rows, so the view is set up
                // again from the current item each time.
                binding.emptyStateView.setup(
                    item.imageRes,
                    item.titleTextRes,
                    item.bodyTextRes,
                    item.buttonTextRes,
                    iconColor = item.iconColor,
                    buttonAction = item.buttonAction,
                    showSpinnerOnClick = item.showSpinnerOnClick
                )
            }
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    )
