/*
 * Renders prepaid mobile voice subscriptions as dashboard cards, matching only SubscriptionDetails
 * items whose subscription type is MOBILE_VOICE_PREPAID. Each bind clears the recycled usage rows,
 * then fills the card from the item: icon, name, description, spinner, error layout, status banner
 * and usage rows for balance and remaining data. Card taps, manual usage fetches and top-up taps
 * all go to the listener. Balance and data strings pass through a parser that reports bad numbers
 * to the tracker and yields null, which hides the usage rows.
 */
package com.fennerel.app.views.home.dashboard.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.commons.appErrorEvent
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.utils.extensions.commaToDot
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.MobileSubscriptionViewItemBinding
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
import com.fennerel.domain.api.NotActiveReason
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionDetails
import com.fennerel.domain.api.description
import com.fennerel.domain.api.nameOrID
import com.fennerel.domain.balance
import com.fennerel.domain.totalSurf
import com.fennerel.repository.FeatureTogglesRepository
import com.fennerel.repository.FeatureTogglesRepositoryImpl
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.get

fun prepaidSubscriptionAdapterDelegate(
    listener: SubscriptionAdapter.SubscriptionsAdapterListener,
    tracker: AnalyticService,
    featureTogglesRepository: FeatureTogglesRepository,
    stringsRepository: StringsRepository
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<Any, Any, MobileSubscriptionViewItemBinding>(
        { layoutInflater, root -> MobileSubscriptionViewItemBinding.inflate(layoutInflater, root, false) },
        { item, _, _ ->
            if (item is SubscriptionDetails) item.subscription.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_PREPAID else false
        }
    ) {
        // The toggle is read from the cached toggles on every tap, not once at bind time, so a
        // cache change alters the route of later taps without a rebind.
        fun openInternalOrExternalTopUp(subscription: Subscription) {
            if (featureTogglesRepository.getCachedFeatureToggles().get(FeatureTogglesRepositoryImpl.FeatureToggleValues.IN_APP_PREPAID_TOP_UP_STORE_V2.feature))
                listener.onInternalTopUpClick(subscription) else listener.onExternalTopUpClick(subscription)
        }

        // Rows are added with addInfo and addActionHorizontalIcon, so a recycled view would keep
        // the previous item's rows unless both groups are reset before anything else is bound.
        fun resetViewGroups() {
            binding.usageInfoView.resetView()
            binding.usageInfoViewHorizontalItems.resetView()
        }

        bind {
            resetViewGroups()
            // The matcher above accepts only SubscriptionDetails, so every item routed to this
            // bind block is of that type.
            val item = item as SubscriptionDetails
            val subscription = item.subscription
            val usage = item.usage

            binding.mainView.setDebouncingOnClickListener {
                listener.onSubscriptionClick(subscription, usage, simCard = item.simCard)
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
            // The spinner appears at once on tap; the next bind sets its visibility again from
            // usage, the failure flag and the active state.
            binding.loadInfoButton.setDebouncingOnClickListener {
                listener.onFetchUsageDetailsClick(item.subscription)
                binding.progressBar.showAndFadeIn()
            }
            binding.txtSubscriptionName.setText(subscription.nameOrID)
            binding.txtSubscriptionDescription.setText(subscription.description)
            // Example: an inactive subscription with no usage gets no spinner, while an active one
            // with no usage and no failure shows it until usage arrives or loading fails.
            binding.progressBar.toggleVisibility(usage == null && !item.isFailedToLoad && item.subscription.active)
            binding.errorLayout.toggleVisibility(item.isFailedToLoad)
            // The banner shows for an inactive subscription or a locked SIM; its text is filled in
            // by the two blocks below.
            binding.alertBanner.toggleVisibility(item.subscription.active.not() || item.simCard?.locked == true)
            binding.itemArrow.toggleVisibility(item.subscription.active)
            binding.constrainRowHeader.toggleHalfTransparent(item.subscription.active.not())
            binding.mainView.isClickable = item.subscription.active

            // NonPayment gets its own message and every other reason the unknown message; the
            // elvis fallback applies only if the let block yields null.
            if (!item.subscription.active && item.subscription.notActiveReason != null) {
                binding.alertBanner.set(
                    item.subscription.notActiveReason?.let {
                        when (it) {
                            NotActiveReason.NonPayment -> stringsRepository.getString(R.string.overview_subscription_error_notActiveReason_nonPayment)
                            else -> stringsRepository.getString(R.string.overview_subscription_error_notActiveReason_unknown)
                        }
                    } ?: stringsRepository.getString(R.string.overview_subscription_error_notActiveReason_unknown)
                )
            }
            // This block runs after the inactive-reason block, so on a locked SIM its text, error
            // type and lock icon replace whatever that block set.
            if (item.simCard?.locked == true) {
                binding.alertBanner.set(stringsRepository.getString(R.string.overview_sim_locked_status))
                binding.alertBanner.set(BannerType.ERROR)
                binding.alertBanner.setIcon(R.drawable.ic_lock)
            }

            // A usage result hides the load button and overrides the error visibility set from
            // isFailedToLoad: the error layout shows exactly when the balance cannot be parsed.
            if (usage != null) {
                binding.loadInfoButton.hide()
                val usageBalanceAsFloat = convertStringToFloat(usage.balance, tracker)
                binding.errorLayout.toggleVisibility(usageBalanceAsFloat == null)
                binding.usageInfoView.toggleVisibility(usageBalanceAsFloat != null)

                binding.usageInfoViewHorizontalItems.toggleVisibility(usageBalanceAsFloat != null)
                // Data usage comes first when present, followed by the top-up action. The balance
                // row is always added. The second top-up action is added only when there is no
                // data string, so each bind adds one top-up icon. Example: remainingString "1,5"
                // gives a 1.5 gigabyte row.
                if (usageBalanceAsFloat != null) {
                    usage.totalSurf?.remainingString?.let {
                        binding.usageInfoView.addInfo(
                            convertStringToFloat(it, tracker),
                            R.string.gigabyte_short,
                            R.string.overview_card_data_usage_remaining
                        )
                        binding.usageInfoViewHorizontalItems.show()
                        binding.usageInfoViewHorizontalItems.addActionHorizontalIcon(
                            R.drawable.ic_shopping_cart,
                            R.string.prepaid_top_up_store_button
                        ) {
                            openInternalOrExternalTopUp(subscription)
                        }
                    }
                    binding.usageInfoView.addInfo(
                        usageBalanceAsFloat,
                        R.string.dashboard_money_suffix,
                        R.string.overview_card_prepaid_saldo_remaining
                    )
                    if (usage.totalSurf?.remainingString == null) {
                        binding.usageInfoViewHorizontalItems.addActionHorizontalIcon(
                            R.drawable.ic_shopping_cart,
                            R.string.prepaid_top_up_store_button
                        ) {
                            openInternalOrExternalTopUp(subscription)
                        }
                    }
                }
            } else if (!item.isFailedToLoad && item.loadManually) {
                binding.loadInfoButton.show()
                binding.progressBar.hide()
            }
        }
    }

/**
 * The comma is swapped for a dot before parsing, so "12,50" becomes 12.5. A null from commaToDot
 * returns null with no event. Only NumberFormatException is caught; it sends an app error event
 * with the raw value and stack trace, then returns null.
 */
private fun convertStringToFloat(value: String, tracker: AnalyticService): Float? {
    return try {
        value.commaToDot()?.toFloat()
    } catch (e: NumberFormatException) {
        appErrorEvent("Unable to parse: $value\nError message: ${e.stackTraceToString()}").sendTo(tracker)
        null
    }
}
