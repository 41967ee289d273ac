/*
 * Builds a list adapter delegate that renders subscriptions which are not mobile, held as
 * SubscriptionDetails items. The first lambda inflates the row binding, and the second claims
 * matching items. The bind block then fills in the icon, the name and a description chosen by
 * subscription type. Inactive subscriptions get a dimmed info area and a warning banner, and they
 * have no arrow and no click handling.
 */
package com.fennerel.app.views.home.dashboard.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.AddressBoundSubscriptionViewItemBinding
import com.fennerel.app.views.home.dashboard.utlis.SubscriptionAdapterHelper
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.loadUrl
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.commonUI.extensions.toggleHalfTransparent
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.api.NotActiveReason
import com.fennerel.domain.api.SubscriptionDetails
import com.fennerel.domain.api.getDescription
import com.fennerel.domain.api.getNameOrID
import com.fennerel.domain.api.isMobile
import com.fennerel.repository.StringsRepository

fun addressBoundSubscriptionAdapterDelegate(
    listener: SubscriptionAdapter.SubscriptionsAdapterListener,
    stringsRepository: StringsRepository,
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<Any, Any, AddressBoundSubscriptionViewItemBinding>(
    {
            layoutInflater, root
        ->
        AddressBoundSubscriptionViewItemBinding.inflate(layoutInflater, root, false)
    },
    {
        // Only SubscriptionDetails whose subscription is not mobile match, so every other item is
        // left to the other delegates.
        item,
        _,
        _,
        ->
        item is SubscriptionDetails && !item.subscription.isMobile()
    },
) {
    bind {
        val details = item as SubscriptionDetails
        val subscription = details.subscription
        binding.apply {
            if (subscription.active) {
                root.setDebouncingOnClickListener {
                    listener.onSubscriptionClick(subscription)
                }
            }
            // A remote icon is loaded with R.drawable.mobile_pebble passed alongside the URL;
            // without a URL, SubscriptionAdapterHelper picks a local resource.
            if (subscription.iconUrl != null) imgSelectedSurf.loadUrl(subscription.iconUrl, R.drawable.mobile_pebble) else imgSelectedSurf.setImageResource(
                SubscriptionAdapterHelper.getIcon(subscription, context),
            )
            alertBanner.toggleVisibility(!subscription.active)
            root.isClickable = details.subscription.active
            info.toggleHalfTransparent(!details.subscription.active)
            itemArrow.toggleVisibility(subscription.active)

            // The banner is visible for every inactive row, but its text and type are set here
            // only when a reason exists. NonPayment gets its own string, and any other reason
            // falls back to the unknown-reason string.
            if (!details.subscription.active && details.subscription.notActiveReason != null) {
                val alertBannerText =
                    when (details.subscription.notActiveReason) {
                        NotActiveReason.NonPayment -> stringsRepository.getString(R.string.overview_subscription_error_notActiveReason_nonPayment)
                        else -> stringsRepository.getString(R.string.overview_subscription_error_notActiveReason_unknown)
                    }
                binding.alertBanner.set(alertBannerText)
                binding.alertBanner.set(BannerType.WARNING)
            }

            txtSubscriptionName.text = subscription.getNameOrID()
            // Each branch sets the description's visibility explicitly, so a recycled row never
            // keeps a stale description. FENNEREL_PLAY shows none, VOIP shows the id, and other
            // types show getDescription() or hide it when that is null.
            when (subscription.type.typeEnum) {
                SubscriptionType.Type.FENNEREL_PLAY -> {
                    txtSubscriptionDescription.hide()
                }

                SubscriptionType.Type.VOIP -> {
                    txtSubscriptionDescription.text = subscription.id
                    txtSubscriptionDescription.toggleVisibility(true)
                }

                else -> {
                    subscription.getDescription()?.let {
                        txtSubscriptionDescription.text = it
                        txtSubscriptionDescription.toggleVisibility(true)
                    } ?: run {
                        txtSubscriptionDescription.hide()
                    }
                }
            }
        }
    }
}
