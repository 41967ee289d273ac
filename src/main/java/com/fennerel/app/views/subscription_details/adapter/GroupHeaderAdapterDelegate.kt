/*
 * Supplies an adapter delegate that shows each GroupHeaderItem in a List<Any> as a header row with
 * one title. On bind, the item's first component goes through the optional StringsRepository or
 * straight to setText; the literal text is used only when that component is null.
 */
package com.fennerel.app.views.subscription_details.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.GroupHeaderRowItemBinding
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.repository.StringsRepository

/**
 * With the default null repository, every non-null title is passed to setText as is.
 */
fun groupHeaderAdapterDelegate(stringsRepository: StringsRepository? = null): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<GroupHeaderItem, Any, GroupHeaderRowItemBinding>(
        { layoutInflater, root ->
            GroupHeaderRowItemBinding.inflate(
                layoutInflater,
                root,
                false
            )
        },
        on = { item, _, _ -> item is GroupHeaderItem }
    ) {
        bind {
            val (title, titleText) = item
            // Throws IllegalArgumentException during bind when both are null; otherwise one branch
            // below always sets the text, so a recycled row never shows a stale title.
            require(title != null || titleText != null)
            if (title != null) {
                // Prefer the repository's text; fall back to the string resource
                stringsRepository?.let {
                    binding.txtTitle.text = it.getString(title)
                } ?: run {
                    binding.txtTitle.setText(title)
                }
            } else if (titleText != null) {
                binding.txtTitle.text = titleText
            }
        }
    }
