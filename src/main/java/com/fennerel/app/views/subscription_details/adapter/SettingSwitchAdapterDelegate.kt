/*
 * Builds an adapter delegate that picks SettingSwitchItem entries out of a mixed List<Any> and
 * shows each as a switch row with an optional expandable long description. On each bind it fills
 * in the title, description and checked state, then attaches fresh listeners. Toggling the switch
 * reports to the item's switchAction, and the expand button calls expandAction. The labels on the
 * expand button come from the given StringsRepository.
 */
package com.fennerel.app.views.subscription_details.adapter

import android.view.LayoutInflater
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.SettingSwitchRowListItemBinding
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.showAndFadeIn
import com.fennerel.domain.details_page.SettingSwitchItem
import com.fennerel.repository.StringsRepository

fun settingSwitchAdapterDelegate(
    stringsRepository: StringsRepository
): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<SettingSwitchItem, Any, SettingSwitchRowListItemBinding>(
        viewBinding = { layoutInflater, root ->
            SettingSwitchRowListItemBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ -> item is SettingSwitchItem },
        block = {
            bind {
                val listItem = binding.settingSwitchListItem
                // Detach the listener so that setting the checked state does not trigger the switch action
                listItem.binding.switchButton.setOnCheckedChangeListener(null)

                listItem.binding.title.text = item.name
                listItem.binding.description.text = item.description
                // This is set before the new listener is attached, so restoring a recycled row's
                // state does not call switchAction.
                listItem.binding.switchButton.isChecked = item.active

                listItem.binding.expandButton.setOnClickListener {
                    item.expandAction()
                }

                listItem.binding.switchButton.setOnCheckedChangeListener { _, isChecked ->
                    item.switchAction(isChecked)
                }

                listItem.binding.switchButton.apply {
                    isEnabled = (item.enabled)
                }

                // A non-null long description makes the expand button visible; otherwise both the
                // long description and the button are hidden.
                if (item.longDescription != null) {
                    listItem.binding.longDescription.text = item.longDescription
                    listItem.binding.expandButton.visibility = View.VISIBLE
                } else {
                    listItem.binding.longDescription.hide()
                    listItem.binding.expandButton.hide()
                }

                // The expanded flag sets both whether the long description shows and the button
                // label. The expand click handler changes no view here, so the row only changes
                // when it is rebound with a different expanded value.
                if (item.expanded) {
                    listItem.binding.longDescription.showAndFadeIn()
                    listItem.binding.expandButton.text = stringsRepository.getString(
                        R.string.addons_settings_hide_settings_details
                    )
                } else {
                    listItem.binding.longDescription.hide()
                    listItem.binding.expandButton.text = stringsRepository.getString(
                        R.string.addons_settings_show_settings_details
                    )
                }
            }
        },
        layoutInflater = { parent ->
            LayoutInflater.from(parent.context)
        }
    )
}
