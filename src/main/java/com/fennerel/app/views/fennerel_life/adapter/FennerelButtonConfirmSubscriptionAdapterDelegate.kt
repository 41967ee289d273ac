/*
 * Binds the confirm button row of a subscription chooser list and turns a tap into either a
 * browser launch or a click callback. The enabled state and the tapped row both come from the
 * owning ChooseSubscriptionAdapter's currentlySelectedItem and items, so that index must stay
 * valid against the list.
 */
package com.fennerel.app.views.fennerel_life.adapter

import androidx.navigation.NavDirections
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FennerelButtonListItemBinding
import com.fennerel.app.views.fennerel_life.FennerelLifeChooseSubscriptionFragmentDirections
import com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel
import com.fennerel.domain.fennerel_life.GoodieSubscription
import com.fennerel.domain.fennerel_life.FennerelButtonListItem

/**
 * The returned delegate claims only FennerelButtonListItem entries, and level is passed unchanged
 * to clickHandler.
 */
fun fennerelButtonConfirmSubscriptionAdapterDelegate(
    clickHandler: (GoodieSubscription, FennerelLifeGoodieLevel) -> Unit,
    level: FennerelLifeGoodieLevel,
    openInBrowser: (orderUrl: String, dialogDirections: NavDirections) -> Unit,
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<FennerelButtonListItem, Any, FennerelButtonListItemBinding>(
    { inflater, parent ->
        FennerelButtonListItemBinding.inflate(inflater, parent, false)
    },
    on = { item, _, _ -> item is FennerelButtonListItem }
) {
    bind {
        val adapter = bindingAdapter as ChooseSubscriptionAdapter
        // Enabled state is computed at bind time, so it shows the selection as of the row's last
        // bind.
        binding.fennerelButtonListItem.isEnabled = adapter.currentlySelectedItem != -1
        binding.fennerelButtonListItem.setCmsText(R.string.fennerel_life_button_text_activate_benefit)
        binding.fennerelButtonListItem.setOnClickListener {
            val item = adapter.items[adapter.currentlySelectedItem]
            if (item is GoodieSubscription) {
                // A goodie with an orderUrl opens that URL and returns, so clickHandler runs only
                // when orderUrl is null; rows that are not GoodieSubscription do nothing.
                item.goodie.orderUrl?.let {
                    openInBrowser(it, FennerelLifeChooseSubscriptionFragmentDirections.actionFennerelLifeChooseSubscriptionFragmentToActivateLegacyTvDialog(it));
                    return@setOnClickListener
                }
                clickHandler(item, level)
            }
        }
    }
}
