/*
 * Fills one dashboard list row for postpaid mobile voice subscriptions (except those where
 * isHinkiHink is true) and for mobile broadband subscriptions. The factory gets a click listener
 * and a strings source. A predicate picks the items this delegate handles, and bind fills a view
 * binding from a SubscriptionDetails item. Bind first wires clicks, the icon and texts, and sets
 * visibility from the active, failed-load and SIM-lock states. It then sets the alert banner text
 * and type, and finally shows either the usage figures or a manual load button. Every tap is
 * passed to the listener, and no data is fetched here.
 */
package com.fennerel.app.views.home.dashboard.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.MobileSubscriptionViewItemBinding
import com.fennerel.app.utils.extensions.commaToDot
import com.fennerel.app.views.home.dashboard.utlis.SubscriptionAdapterHelper
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.loadUrl
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.extensions.showAndFadeIn
import com.fennerel.commonUI.extensions.toggleHalfTransparent
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.getRemainingDays
import com.fennerel.domain.getTotalSurf
import com.fennerel.domain.isUnlimited
import com.fennerel.domain.api.NotActiveReason
import com.fennerel.domain.api.SubscriptionDetails
import com.fennerel.domain.api.getDescription
import com.fennerel.domain.api.getLimitOrNull
import com.fennerel.domain.api.getNameOrID
import com.fennerel.domain.api.isHinkiHink
import com.fennerel.repository.StringsRepository

/**
 * Only SubscriptionDetails items whose type is MOBILE_VOICE_POSTPAID (and not isHinkiHink) or
 * MOBILE_BROADBAND match, so other items go to other delegates in the same adapter.
 */
fun postpaidSubscriptionAdapterDelegate(
    listener: SubscriptionAdapter.SubscriptionsAdapterListener,
    stringsRepository: StringsRepository
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<Any, Any, MobileSubscriptionViewItemBinding>(
    { layoutInflater, root -> MobileSubscriptionViewItemBinding.inflate(layoutInflater, root, false) },
    { item, _, _ ->
        item is SubscriptionDetails &&
                ((item.subscription.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_POSTPAID
                        && !item.subscription.isHinkiHink()) ||
                        item.subscription.type.typeEnum == SubscriptionType.Type.MOBILE_BROADBAND)
    }
) {

    bind {
        // This cast depends on the predicate above, which lets only SubscriptionDetails items
        // reach bind.
        val item = this.item as SubscriptionDetails
        val subscription = item.subscription
        val usage = item.usage
        // This is null when limits are missing or have no entry for this subscription id, and the
        // click handler then passes null instead of a one-element list.
        val limit = item.limits?.getLimitOrNull(subscription.id)

        binding.mainView.setDebouncingOnClickListener {
            listener.onSubscriptionClick(subscription, usage, limit?.let { listOf(it) }, item.simCard)
        }

        if (subscription.iconUrl != null) {
            binding.imgSelectedSurf.loadUrl(subscription.iconUrl, R.drawable.mobile_pebble)
        } else {
            binding.imgSelectedSurf.setImageResource(
                SubscriptionAdapterHelper.getIcon(
                    subscription,
                    context
                )
            )
        }
        // This only starts the spinner and asks the listener to fetch; nothing in this delegate
        // hides it again except a later bind.
        binding.loadInfoButton.setDebouncingOnClickListener {
            listener.onFetchUsageDetailsClick(item.subscription)
            binding.progressBar.showAndFadeIn()
        }
        binding.txtSubscriptionName.setText(subscription.getNameOrID())
        binding.txtSubscriptionDescription.setText(subscription.getDescription())

        binding.watchBadge.toggleVisibility(item.subscription.watches?.isNotEmpty()  ?: false)
        // Example: an active subscription with no usage and no failure shows the spinner, while an
        // inactive one hides it even though usage is null.
        binding.progressBar.toggleVisibility(usage == null && !item.isFailedToLoad && item.subscription.active)
        // Rows are recycled, so both usage views are cleared before anything is added, to stop the
        // previous item's entries from staying.
        binding.usageInfoView.resetView()
        binding.usageInfoViewHorizontalItems.resetView()
        binding.errorLayout.toggleVisibility(item.isFailedToLoad)

        // The banner is made visible for either condition, and its text and type are set in the
        // two blocks below.
        binding.alertBanner.toggleVisibility(!item.subscription.active || item.simCard?.locked == true)
        binding.constrainRowHeader.toggleHalfTransparent(!item.subscription.active)
        binding.itemArrow.toggleVisibility(item.subscription.active)

        binding.mainView.isClickable = item.subscription.active

        // The inner ?: fallback gives the unknown-reason text. A non-NonPayment reason also maps
        // to the unknown text.
        if (!item.subscription.active && item.subscription.notActiveReason != null) {
            val reason = item.subscription.notActiveReason?.let {
                when (it) {
                    NotActiveReason.NonPayment -> stringsRepository.getString(R.string.overview_subscription_error_notActiveReason_nonPayment)
                    else -> stringsRepository.getString(R.string.overview_subscription_error_notActiveReason_unknown)
                }
            } ?: stringsRepository.getString(R.string.overview_subscription_error_notActiveReason_unknown)
            binding.alertBanner.set(reason)
            binding.alertBanner.set(BannerType.WARNING)
        }
        // This runs after the inactive block, so when a subscription is inactive and its SIM is
        // locked, the banner ends up with the lock text, the ERROR type and the lock icon.
        item.simCard?.let { simCard ->
            if (simCard.locked) {
                binding.alertBanner.set(
                    stringsRepository.getString(R.string.overview_sim_locked_status)
                )
                binding.alertBanner.set(BannerType.ERROR)
                binding.alertBanner.setIcon(R.drawable.ic_lock)
            }
        }
        // Usage figures are shown only when category usage exists, and the load button is hidden
        // then.
        if (usage?.usagesForCategory != null) {
            binding.loadInfoButton.hide()
            binding.usageInfoView.show()
            binding.usageInfoViewHorizontalItems.show()
            binding.usageInfoView.resetView()
            binding.usageInfoViewHorizontalItems.resetView()

            if (usage.isUnlimited()) {
                binding.usageInfoView.addImageInfo(
                    R.drawable.ic_unlimited_small,
                    R.string.overview_card_unlimited_data
                )
            } else {
                // The comma is turned into a dot so that a value such as "1,5" parses to 1.5. Text
                // that can't be parsed gives null to addInfo.
                binding.usageInfoView.addInfo(
                    usage.getTotalSurf()?.remainingString?.commaToDot()?.toFloatOrNull(),
                    R.string.gigabyte_short,
                    R.string.overview_card_data_usage_remaining
                )
            }
            if (item.canBuyExtraSurf && !usage.isUnlimited()) {
                binding.usageInfoViewHorizontalItems.addActionHorizontalIcon(
                    R.drawable.ic_shopping_cart,
                    R.string.overview_card_cta_buy_data,
                    onClickListener = { listener.onBuySurfClick(subscription) }
                )
            } else if (!usage.isUnlimited() && (usage.getRemainingDays() != -1)) {
                binding.usageInfoView.addInfo(
                    usage.getRemainingDays(),
                    description = R.string.to_renew_surf
                )
            }
            // The limit action sits beside the buy action, and it is added whether or not the plan
            // is unlimited.
            if (item.subscription.isLimitable) {
                binding.usageInfoViewHorizontalItems.addActionHorizontalIcon(
                    R.drawable.ic_distribute_surf,
                    R.string.limit_set_limit,
                    onClickListener = { listener.onLimitDataClick(subscription, usage) }
                )
            }
        } else if (!item.isFailedToLoad && item.loadManually) {
            // Offer manual loading when the usage is missing and loading did not fail
            binding.loadInfoButton.show()
            // The spinner is hidden here because loading waits for the user to tap the button.
            binding.progressBar.hide()
        }
    }
}
