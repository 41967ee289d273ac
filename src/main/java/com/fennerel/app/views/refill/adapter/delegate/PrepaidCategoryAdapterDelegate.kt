/*
 * Builds two list delegates that share one row layout: one for GroupItem categories and one for
 * LinkItem links, both typed against Any so they can sit in the same mixed adapter list. Each
 * fills the title, tags the root with it and sends taps to a caller-supplied callback.
 */
package com.fennerel.app.views.refill.adapter.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.PrepaidCategoryItemBinding
import com.fennerel.commonUI.extensions.hide
import com.fennerel.domain.LinkKey
import com.fennerel.domain.prepaid_topups.GroupItem
import com.fennerel.domain.prepaid_topups.LinkItem

fun prepaidCategoryAdapterDelegate(
    onCategoryPressed: (groupItem: GroupItem) -> Unit,
) =
    adapterDelegateViewBinding<GroupItem, Any, PrepaidCategoryItemBinding>({ layoutInflater, root ->
        PrepaidCategoryItemBinding.inflate(layoutInflater, root, false)
    }) {

        // Only the texts are set here, so the image and chevron keep whatever the inflated layout
        // gives them.
        bind {
            binding.root.tag = item.title
            binding.title.text = item.title
            binding.description.text = item.description
            binding.root.setOnClickListener {
                onCategoryPressed(item)
            }

        }
    }

fun prepaidRefillLinkAdapterDelegate(
    onLinkPressed: (key: LinkKey) -> Unit,
) =
    adapterDelegateViewBinding<LinkItem, Any, PrepaidCategoryItemBinding>({ layoutInflater, root ->
        PrepaidCategoryItemBinding.inflate(layoutInflater, root, false)
    }) {

        bind {
            binding.root.tag = item.title
            binding.title.text = item.title
            binding.image.setImageResource(item.icon)
            // Link rows show just title and icon, so the chevron and description views are hidden.
            binding.chevron.hide()
            binding.description.hide()
            binding.root.setOnClickListener {
                // Only the link key reaches the callback, not the whole item.
                onLinkPressed(item.linkKey)
            }

        }
    }
