/*
 * Renders a parent subscription card in the dashboard list by building an adapter delegate that
 * claims matching list items and binds each one's subscription, usage and limit data into a view
 * binding. The bind block runs again for every rebind of a possibly recycled view, so it sets the
 * visibility of the child list, progress bar, error layout, banner and usage views each time. Taps
 * and load requests go to the SubscriptionsAdapterListener. Usage views are rebuilt from scratch
 * whenever the item carries usage.
 */
package com.fennerel.app.views.home.dashboard.adapter

import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.utils.extensions.commaToDot
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ParentSubscriptionViewItemBinding
import com.fennerel.app.views.home.dashboard.utlis.SubscriptionAdapterHelper
import com.fennerel.commonCore.utils.TimeDebouncer
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.loadUrl
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.extensions.showAndFadeIn
import com.fennerel.commonUI.extensions.toggleHalfTransparent
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.domain.SubscriptionSuperType
import com.fennerel.domain.api.NotActiveReason
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionDetails
import com.fennerel.domain.api.description
import com.fennerel.domain.api.isParent
import com.fennerel.domain.api.nameOrID
import com.fennerel.domain.isUnlimited
import com.fennerel.domain.remainingDays
import com.fennerel.domain.totalSurf
import com.fennerel.repository.StringsRepository

/**
 * The second lambda is the predicate. It accepts only a SubscriptionDetails whose subscription is
 * a parent, is not limitable and whose superType is not VAS. Any other item, including a limitable
 * parent, is not handled by this delegate.
 */
fun parentSubscriptionAdapterDelegate(listener: SubscriptionAdapter.SubscriptionsAdapterListener,
                                      stringsRepository: StringsRepository): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<SubscriptionDetails, Any, ParentSubscriptionViewItemBinding>(
                { inflater, root -> ParentSubscriptionViewItemBinding.inflate(inflater, root, false) },
                { item, _, _ ->
                    // Handles parent subscriptions that are neither limitable nor VAS
                    item is SubscriptionDetails && item.subscription.isParent() &&
                            item.subscription.isLimitable.not() && item.subscription.superType != SubscriptionSuperType.VAS
                }) {
            bind() {
                val subscription = item.subscription
                val usage = item.usage
                val limit = item.limits
                // Usage and limits are captured at bind time, so usage can be null here if it has
                // not been loaded yet.
                binding.mainView.setDebouncingOnClickListener {
                    listener.onSubscriptionClick(subscription, usage, limit)
                }

                // A remote icon is loaded with mobile_pebble passed as the drawable argument;
                // without a URL, SubscriptionAdapterHelper picks a local icon.
                if (subscription.iconUrl != null)
                    binding.imgSelectedSurf.loadUrl(subscription.iconUrl, R.drawable.mobile_pebble)
                else binding.imgSelectedSurf.setImageResource(SubscriptionAdapterHelper.getIcon(subscription, context))

                binding.txtSubscriptionName.text = subscription.nameOrID
                binding.txtSubscriptionDescription.text = subscription.description

                if (item.displayFamily) {
                    binding.childList.show()

                    // Cleared first so a recycled view does not keep a previous card's children
                    // when childSubscriptions is null; the list then stays shown but empty.
                    binding.childList.adapter = null
                    subscription.childSubscriptions?.let {
                        // Turned off so the inner list does not scroll on its own inside the outer
                        // list.
                        binding.childList.isNestedScrollingEnabled = false
                        binding.childList.adapter = ExtraSubscriptionAdapter(
                                it,
                                object : ExtraSubscriptionAdapter.SubscriptionsAdapterListener {
                                    // One debouncer per bind is shared by every child row of this
                                    // card, so quick taps on two different children are debounced
                                    // together.
                                    val debouncer = TimeDebouncer()
                                    override fun onItemPressed(subscription: Subscription) {
                                        debouncer.debounce {
                                            // Child taps use the single-argument
                                            // onSubscriptionClick, without usage or limits.
                                            listener.onSubscriptionClick(subscription)
                                        }
                                    }
                                },
                                stringsRepository
                        )
                    }

                } else {
                    binding.childList.hide()
                }

                binding.loadInfoButton.setDebouncingOnClickListener {
                    listener.onFetchUsageDetailsClick(item.subscription)
                    // The progress bar appears right away on tap; the next bind decides its
                    // visibility again through the rule below.
                    binding.progressBar.showAndFadeIn()
                }

                binding.watchBadge.toggleVisibility(!item.subscription.watches.isNullOrEmpty())
                // The progress bar shows only while usage is missing, loading has not failed and
                // the subscription is active. For example, an inactive card with no usage shows no
                // spinner.
                binding.progressBar.toggleVisibility(usage == null && item.isFailedToLoad.not() && item.subscription.active)
                binding.errorLayout.toggleVisibility(item.isFailedToLoad)

                // An inactive subscription gets the banner, a half-transparent header, no arrow
                // and a non-clickable card.
                binding.alertBanner.toggleVisibility(!item.subscription.active)
                binding.constrainRowHeader.toggleHalfTransparent(!item.subscription.active)
                binding.itemArrow.toggleVisibility(item.subscription.active)
                // Set after the click listener at the top of bind, so an inactive card ends up
                // non-clickable even if attaching a listener marks the view clickable.
                binding.mainView.isClickable = item.subscription.active

                // Banner text is set only when a reason is present. NonPayment gets its own string
                // and any other reason gets the generic one.
                if (!item.subscription.active && item.subscription.notActiveReason != null) {
                    val messageNotActiveReason = when (item.subscription.notActiveReason) {
                        NotActiveReason.NonPayment -> stringsRepository.getString(R.string.overview_subscription_error_notActiveReason_nonPayment)
                        else -> stringsRepository.getString(R.string.overview_subscription_error_notActiveReason_unknown)
                    }
                    binding.alertBanner.set(messageNotActiveReason)
                    binding.alertBanner.set(BannerType.WARNING)
                }

                // Both usage views are hidden before the check so a card without usage shows
                // neither.
                binding.usageInfoViewVerticalItem.hide()
                binding.usageInfoViewHorizontalItems.hide()
                if (usage != null) {
                    binding.loadInfoButton.hide()

                    binding.usageInfoViewVerticalItem.show()
                    binding.usageInfoViewHorizontalItems.show()

                    // Each bind adds its entries after resetView, so rebinding the same view
                    // rebuilds the usage rows.
                    binding.usageInfoViewVerticalItem.resetView()
                    binding.usageInfoViewHorizontalItems.resetView()

                    // Unlimited usage shows an icon. Otherwise remainingString has commas turned
                    // to dots, so "3,5" parses as 3.5, and a null or unparsable value reaches
                    // addInfo as null.
                    if (usage.isUnlimited) {
                        binding.usageInfoViewVerticalItem.addImageInfo(R.drawable.ic_unlimited_small,
                                R.string.overview_card_unlimited_data)
                    } else binding.usageInfoViewVerticalItem.addInfo(usage.totalSurf?.remainingString?.commaToDot()?.toFloatOrNull(),
                            R.string.gigabyte_short, R.string.overview_card_data_usage_remaining)

                    // One listener is shared by the distribute buttons in all three branches
                    // below.
                    val onClickDistributionLlistener = View.OnClickListener {
                        listener.onDistributeSurfClick(subscription, usage)
                    }

                    when {
                        // Unlimited is checked first, so it wins over canBuyExtraSurf. It puts the
                        // distribute action in the vertical view and adds no renewal days.
                        usage.isUnlimited -> {
                            binding.usageInfoViewVerticalItem.addActionHorizontalIcon(R.drawable.ic_distribute_surf,
                                    R.string.distribute_distribution_button_title, onClickDistributionLlistener)
                        }
                        item.canBuyExtraSurf -> {
                            // A remainingDays of -1 skips the renewal row; any other value, such
                            // as 12, is shown with to_renew_surf.
                            if (usage.remainingDays != -1)
                                binding.usageInfoViewVerticalItem.addInfo(usage.remainingDays, description = R.string.to_renew_surf)

                            binding.usageInfoViewHorizontalItems.addActionHorizontalIcon(R.drawable.ic_distribute_surf,
                                    R.string.distribute_distribution_button_title, onClickDistributionLlistener)
                            // Only the canBuyExtraSurf branch adds the shopping-cart action, which
                            // calls onBuySurfClick.
                            binding.usageInfoViewHorizontalItems.addActionHorizontalIcon(R.drawable.ic_shopping_cart,
                                    R.string.overview_card_cta_buy_data) {
                                listener.onBuySurfClick(subscription)
                            }
                        }
                        else -> {
                            // Without the buy option, the same renewal rule applies and only the
                            // distribute action is added to the horizontal row.
                            if (usage.remainingDays != -1)
                                binding.usageInfoViewVerticalItem.addInfo(usage.remainingDays, description = R.string.to_renew_surf)

                            binding.usageInfoViewHorizontalItems.addActionHorizontalIcon(R.drawable.ic_distribute_surf,
                                    R.string.distribute_distribution_button_title, onClickDistributionLlistener)
                        }
                    }
                } else if (item.isFailedToLoad.not() && item.loadManually) {
                    binding.loadInfoButton.show()
                    binding.progressBar.hide()
                }
            }
        }
