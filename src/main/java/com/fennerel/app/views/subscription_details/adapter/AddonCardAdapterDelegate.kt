/*
 * Builds an AdapterDelegates view-binding delegate that renders AddonCardItem rows in a list. Each
 * bind fills the title, description, optional price and status badge, then wires the row click to
 * the item's action. The badge is set first from the active flag, and a pending activation or
 * deactivation then overrides it.
 */
package com.fennerel.app.views.subscription_details.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ViewAddonCardListItemBinding
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.BadgeView
import com.fennerel.domain.details_page.AddonCardItem
import com.fennerel.domain.details_page.AddonTransactionStatus

fun addonCardAdapterDelegate() =
    adapterDelegateViewBinding<AddonCardItem, Any, ViewAddonCardListItemBinding>({ layoutInflater, root ->
        ViewAddonCardListItemBinding.inflate(layoutInflater, root, false)
    }){
        // Rows are recycled, so every view's visibility is set in both branches to clear state
        // left over from a previously bound item.
        bind {
            val addonTransaction = item.addonTransaction

            binding.title.setText(item.name)
            binding.description.setText(item.description)
            // The price text, its icon and the divider are shown or hidden together.
            if (item.price != null){
                // The rounded value and the unit are joined with no space, and a null unit adds
                // nothing. For example, a value of 5 with unit "/mo" gives "5/mo".
                binding.price.setText(item.price!!.valueRounded.toString() + (item.price!!.unit?:""))
                binding.price.show()
                binding.priceIcon.show()
                binding.divider.show()
            }else {
                binding.price.hide()
                binding.priceIcon.hide()
                binding.divider.hide()
            }

            // This sets the badge from the active flag. The status check below can replace it.
            if(item.active) {
                binding.statusBadge.show()
                binding.statusBadge.setText(R.string.addons_settings_addon_active)
                binding.statusBadge.setState(BadgeView.State.ACTIVE)
            } else {
                binding.statusBadge.hide()
            }

            // While activating or deactivating, the badge is shown with INFORMATION state and a
            // processing text, even for an inactive item whose badge was just hidden. A null
            // status or any other status keeps the badge from the active check.
            when (addonTransaction?.status) {
                null -> {
                }
                AddonTransactionStatus.ACTIVATING -> {
                    binding.statusBadge.show()
                    binding.statusBadge.setState(BadgeView.State.INFORMATION, true)
                    binding.statusBadge.setText(R.string.addons_settings_processing_addon)
                }
                AddonTransactionStatus.DEACTIVATING -> {
                    binding.statusBadge.show()
                    binding.statusBadge.setState(BadgeView.State.INFORMATION, true)
                    binding.statusBadge.setText(R.string.addons_settings_cancelling_addon)
                }
                else -> {
                }
            }

            // The listener is replaced on each bind, so a click always invokes the action of the
            // item currently bound.
            binding.root.setDebouncingOnClickListener {
                item.action.invoke()
            }
        }
    }
