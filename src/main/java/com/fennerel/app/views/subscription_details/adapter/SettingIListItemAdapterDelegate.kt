/*
 * Builds an adapter delegate that picks SettingListDataItem entries out of a mixed List<Any> and
 * shows each as an inflated row, binding its status badge and title and running the item's action
 * when the row is clicked.
 */
package com.fennerel.app.views.subscription_details.adapter

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.SettingListRowItemBinding
import com.fennerel.domain.details_page.SettingListDataItem

fun settingListItemAdapterDelegate(): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<SettingListDataItem, Any, SettingListRowItemBinding>(
        viewBinding = { layoutInflater, root ->
            SettingListRowItemBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ -> item is SettingListDataItem },
        block = {
            bind {
                // Each bind replaces the earlier click listener, so a recycled row runs only the
                // action of the item most recently bound to it.
                binding.settingListItem.apply {
                    toggleStatusBadge(item.showStatusBadge)
                    titleText(item.title)
                    // The action is taken from the item bound at this point
                    val action = item.action
                    setOnClickListener {
                        action()
                    }
                }
            }
        },
        layoutInflater = { parent ->
            LayoutInflater.from(parent.context)
        }
    )
}
