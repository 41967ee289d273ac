/*
 * Builds a list adapter delegate that inflates an alert banner row for each AlertBannerItem and,
 * on every bind, pushes the item's message and banner type into the banner view.
 */
package com.fennerel.app.views.subscription_details.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.AlertBannerRowItemBinding
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.domain.details_page.AlertBannerItem

internal fun alertBannerAdapterDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<AlertBannerItem, Any, AlertBannerRowItemBinding>(
        viewBinding = { layoutInflater, root ->
            AlertBannerRowItemBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ -> item is AlertBannerItem }
    ) {
        bind {
            binding.alertBanner.set(item.message)
            // The item's type is not passed directly; its value is looked up through
            // BannerType.fromValue to get the type the banner view accepts.
            binding.alertBanner.set(BannerType.fromValue(item.type.value))
        }
    }
