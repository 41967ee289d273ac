/*
 * Builds a list delegate that inflates the buy-extra/recharge row via view binding and, on each
 * bind, sets the button's state, text and action from the item, then chooses which notice text
 * shows.
 */
package com.fennerel.app.views.subscription_details.adapter

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.BuyExtraOrRechargeSurfItemBinding
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.domain.details_page.BuyExtraOrRechargeItem

/**
 * Handles only BuyExtraOrRechargeItem entries of an Any-typed list; attachToRoot false leaves
 * attaching to the list.
 */
fun buyExtraOrRechargeAdapterDelegate() = adapterDelegateViewBinding<BuyExtraOrRechargeItem, Any, BuyExtraOrRechargeSurfItemBinding>(
    { layoutInflater, root -> BuyExtraOrRechargeSurfItemBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        with(binding) {
            btnBuyExtraSurf.isEnabled = item.isEnable
            // A null buttonText leaves the button's current text unchanged.
            item.buttonText?.let {
                btnBuyExtraSurf.setText(it)
            }
            txtBlocked.toggleVisibility(item.showTextBlocking)
            // The listener is reset on every bind, so a recycled row calls the current item's
            // action.
            btnBuyExtraSurf.setOnClickListener {
                item.action()
            }
            // This runs after the toggle above, so the unregistered state wins over the blocked
            // text.
            if (!item.isRegistered) {
                txtBlocked.visibility = View.GONE
                txtUnregistered.visibility = View.VISIBLE
            } else {
                txtUnregistered.visibility = View.GONE
            }
        }
    }
}
