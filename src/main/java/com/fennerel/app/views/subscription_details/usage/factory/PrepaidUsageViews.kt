/*
 * Builds the ordered list of row items shown on a prepaid subscription's usage page. The `views`
 * getter calls the private section builders in a fixed order: header card, one top-up or register
 * button, balance rows, top-up list, info rows with any watch rows, support links, then a bottom
 * spacer. Each builder returns its own list, which the getter appends, so the order of the calls
 * in the getter is the order on screen. Button and row actions run later, on click, and use the
 * constructor state. They either push an `Event` into the `navigation` or `urlNavigation` LiveData
 * for the host to observe, or call the `navigateToLink` callback.
 */
package com.fennerel.app.views.subscription_details.usage.factory

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections

import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.events.DetailsEvents
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.utils.extensions.commaToDot
import com.fennerel.app.utils.extensions.getDiscountBannerText
import com.fennerel.app.v2.R
import com.fennerel.app.views.home.invoice.displayTextWitoutSpaces
import com.fennerel.app.views.subscription_details.types.MobileFragmentDirections
import com.fennerel.app.views.subscription_details.usage.MobileUsageFragmentDirections
import com.fennerel.commonCore.Event
import com.fennerel.commonUI.resolveColor
import com.fennerel.commonUI.views.GenericBottomSheetData
import com.fennerel.commonUI.views.Paddings
import com.fennerel.commonUI.views.list_views.BorderlessAlertItem
import com.fennerel.domain.LinkKey
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.TopUps
import com.fennerel.domain.Usage
import com.fennerel.domain.getBalance
import com.fennerel.domain.getBalanceBonus
import com.fennerel.domain.getCaption
import com.fennerel.domain.getTotalSurf
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.User
import com.fennerel.domain.api.getBinding
import com.fennerel.domain.api.getDisplayNumber
import com.fennerel.domain.api.getNoticePeriod
import com.fennerel.domain.details_page.AlertBannerItem
import com.fennerel.domain.details_page.BuyExtraOrRechargeItem
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.domain.details_page.TotalSurfCardItem
import com.fennerel.domain.extensions.toDateString
import com.fennerel.repository.FeatureTogglesRepository
import com.fennerel.repository.FeatureTogglesRepositoryImpl
import com.fennerel.repository.get
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.Data

/**
 * Holds all input as read-only properties, so every rebuild and every click handler sees the same
 * `subscription`, `usage`, `topUps`, `user` and `simCard` references. `simCard` may be null, and
 * its `isSuccess`, `isError` and `isLoading` flags decide how the expiry row and the buttons look.
 */
internal class PrepaidUsageViews(
        private val subscription: Subscription,
        private val usage: Usage,
        private val topUps: TopUps?,
        private val user: User?,
        private val context: Context,
        private val featureTogglesRepository: FeatureTogglesRepository,
        private val navigation: MutableLiveData<Event<Pair<NavDirections, DetailNavigationTypes>>>,
        private val urlNavigation: MutableLiveData<Event<Pair<LinkKey, DetailNavigationTypes>>>,
        private val stringsRepository: StringsRepository,
        private val simCard: Data<SimCard>?,
        private val navigateToLink: (link: LinkKey) -> Unit
) : UsageViews {


    /**
     * A custom getter with no backing field, so each read builds a new list and reads the feature
     * toggle again. Callers that read `views` twice get two separate lists.
     */
    override val views: MutableList<Any> get() {

        // The toggle picks the button builder: when it is on, the in-app top-up store flow is
        // used; when it is off, the flow opens a link through `urlNavigation`.
        val isPrepaidShopEnabled = featureTogglesRepository.getCachedFeatureToggles().get(FeatureTogglesRepositoryImpl.FeatureToggleValues.IN_APP_PREPAID_TOP_UP_STORE_V2.feature)

        return mutableListOf<Any>().apply {
            add(addHeaderPrepaid(usage, context))
            // Exactly one button item is added here, whichever toggle state applies.
            add(if (isPrepaidShopEnabled) buyTopUpForPrePaidItem() else rechargeViewForPrepaidItem())
            addAll(addBalanceItemsPrepaid(usage, context))
            addAll(addTopUpsItemsPrepaid(topUps, context))
            addAll(addInfoView())
            addAll(addSupportSection(context, subscription))
            add(DynamicVerticalSpaceItem(32))
        }
    }

    /**
     * The header has two forms. When `getTotalSurf` returns a value, the card shows the remaining
     * data with the gigabyte suffix. Otherwise it shows the money balance, with the bonus
     * formatted into its caption.
     */
    private fun addHeaderPrepaid(usage: Usage, context: Context): TotalSurfCardItem {
        val surf = getTotalSurf(usage)

        return if (surf != null) {
            // The remaining amount passes through `commaToDot` before it reaches the card.
            TotalSurfCardItem(surf.remainingString.commaToDot(), R.string.gigabyte_short, false)
        } else {

            // `String.format` fills the resource's placeholder with the value of
            // `getBalanceBonus(usage)`, using the default locale.
            TotalSurfCardItem(
                    getBalance(usage),
                    R.string.dashboard_money_suffix,
                    false,
                    caption = String.format(
                            stringsRepository.getString(R.string.usage_card_saldo_bonus_android),
                            getBalanceBonus(usage)
                    )
            )
        }
    }

    /**
     * Builds the button used when the store toggle is on. A null `simCard`, null data or a false
     * `registered` all count as unregistered, which shows the register label.
     */
    private fun buyTopUpForPrePaidItem(): BuyExtraOrRechargeItem {

        val availableWhenText = if (simCard?.data?.registered == true) {
                stringsRepository.getString(R.string.prepaid_top_up_store_button)
        } else {
            stringsRepository.getString(R.string.subscription_details_alias_button_register_prepaid)
        }

        return BuyExtraOrRechargeItem(
                buttonText = availableWhenText,
                isRegistered = simCard?.data?.registered == true,
                action = {
                    if (simCard?.data?.registered == true) {

                        // The direction carries the refill navigation graph, a title, the start
                        // destination and a map with the subscription, its id as "mobileNumber",
                        // and the user's `publicId`. When `user` is null, an empty string is sent
                        // as the user id.
                        val direction = MobileUsageFragmentDirections.actionMobileUsageToTopUpSafeActivity(
                            R.navigation.navigation_graph_refill,
                            stringsRepository.getString(R.string.prepaid_top_up_store_title),
                            R.id.prepaidTopUpCategoriesFragment,
                            GenericBottomSheetData(
                            mapOf("subscription" to subscription,
                                "mobileNumber" to subscription.id,
                                  "userId" to (user?.publicId ?: ""),
                                  "screenName" to "Usage info"))

                        )

                        // Assigning `value` is a synchronous LiveData set, so the action must run
                        // on the main thread. The other handlers in this class use `postValue`.
                        navigation.value = Event(Pair(direction, DetailNavigationTypes.TOPUP))
                    } else {

                       // Unregistered SIMs go to the registration link through the callback
                       // instead of the LiveData.
                       navigateToLink(LinkKey.PREPAID_REFILL_REGISTER)
                    }
                }
        )
    }


    /**
     * Builds the button used when the store toggle is off. It has the same label rules as the
     * store button, but both states send only a link key through `urlNavigation`.
     */
    private fun rechargeViewForPrepaidItem(): BuyExtraOrRechargeItem {

        val availableWhenText = if (simCard?.data?.registered == true) {
            stringsRepository.getString(R.string.prepaid_top_up_store_button)
        } else {
            stringsRepository.getString(R.string.subscription_details_alias_button_register_prepaid)
        }

        return BuyExtraOrRechargeItem(
            buttonText = availableWhenText,
            isRegistered = simCard?.data?.registered == true,
            action = {

                val key = if (simCard?.data?.registered == true) {
                    // Registered SIMs get the top-up link and all other states get the
                    // registration link. The key is chosen on click.
                    LinkKey.PREPAID_REFILL_TOP_UP
                } else {
                    LinkKey.PREPAID_REFILL_REGISTER
                }
                urlNavigation.postValue(Event(Pair(key,DetailNavigationTypes.TOPUP)))
            }
        )
    }

    /**
     * Returns an empty list when there is no total surf, because the header card already shows the
     * balance in that case. When surf exists, it returns a group header and one balance row.
     */
    private fun addBalanceItemsPrepaid(usage: Usage, context: Context): List<Any> {
        return mutableListOf<Any>().apply {
            if (getTotalSurf(usage) != null) {
                add(GroupHeaderItem(R.string.usage_list_prepaid_costs_title))
            }

            if (getTotalSurf(usage) != null) {
                // The detail joins the balance and the money suffix with a single space, and the
                // caption formats the bonus through the string resource.
                add(
                    SimpleListDataItem(
                            startIcon = R.drawable.ic_balance.toDrawable(context),
                            title = stringsRepository.getString(R.string.usage_list_prepaid_costs_saldo_remaining),
                            caption = stringsRepository.getString(
                                    R.string.usage_list_prepaid_costs_bonus_android,
                                    getBalanceBonus(usage)
                            ),
                            detail = "${getBalance(usage)} ${stringsRepository.getString(
                                R.string.dashboard_money_suffix
                            )}",
                            showEndIcon = false)
                )
            }



        }
    }

    /**
     * The group header is always added. When `topUps` or its `loadings` is null, an info banner
     * follows. Otherwise there is one row per loading, and a non-null empty list adds no rows and
     * no banner.
     */
    private fun addTopUpsItemsPrepaid(topUps: TopUps?, context: Context): List<Any> {
        return mutableListOf<Any>().apply {
            add(GroupHeaderItem(R.string.prepaid_top_up_list_title))

            // Without any loadings an info banner is shown instead of the list
            topUps?.loadings?.let { topup ->
                topup.map { loading ->
                    SimpleListDataItem(
                        startIcon = R.drawable.ic_simcard.toDrawable(context),
                        title = loading.name,
                        caption = loading.getCaption(),
                        startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                        showEndIcon = false)
                }.also { addAll(it) }
            } ?:  add(
                AlertBannerItem(stringsRepository.getString(R.string.prepaid_top_up_list_no_active_topups), AlertBannerType.INFO))
        }
    }

    /**
     * Assembles the info section: the name row, the number row with a copy icon, optional price
     * and discount rows, binding, optional notice period, SIM expiry, then rows for each watch.
     * Rows without a value are skipped, except for binding, which falls back to "no".
     */
    private fun addInfoView(): List<Any> {
        return mutableListOf<Any>().apply {
            add(GroupHeaderItem(R.string.info))


            add(
                SimpleListDataItem(
                    startIcon = R.drawable.phone.toDrawable(context),
                    startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                    title = subscription.displayName,
                    captionTop = stringsRepository.getString(R.string.subscription_details_info_caption),
                    titleColor = context.resolveColor(
                        R.attr.primaryBodyColor
                    ),
                    showEndIcon = false)
            )

            // The end icon action hands the display number to `displayTextWitoutSpaces` on the
            // context. `getDisplayNumber` is evaluated when the row is built and again on each
            // tap.
            add(
                SimpleListDataItem(
                    startIcon = R.drawable.address_book.toDrawable(context),
                    startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                    title = getDisplayNumber(subscription),
                    captionTop = stringsRepository.getString(R.string.general_phone_number),
                    titleColor = context.resolveColor(
                        R.attr.primaryBodyColor
                    ),
                    endIcon = R.drawable.ic_copy.toDrawable(context),
                    endIconColor = context.resolveColor(R.attr.linkColor),
                    endIconDimensionsDp = SimpleListDataItem.DimensionsDp(24),
                    endIconAction = { context.displayTextWitoutSpaces(getDisplayNumber(subscription)) },
                    showEndIcon = true)
            )

            // The price row and any discount banner exist only when the subscription has a price.
            // The rounded value is formatted into the `kr_per_month` pattern.
            val price = subscription.price
            price?.let {
                add(
                    SimpleListDataItem(
                        startIcon = R.drawable.ic_money_krone.toDrawable(context),
                        title = context.getString(R.string.price),
                        detail = String.format(
                            context.getString(R.string.kr_per_month),
                            price.valueRounded
                        ),
                        startIconColor = context.resolveColor(
                            R.attr.primaryBodyColor
                        ),
                        titleColor = context.resolveColor(
                            R.attr.primaryBodyColor
                        ),
                        showEndIcon = false)
                )

                // A discount banner needs both the discount flag and an end date. If either is
                // missing, no banner is added.
                if (it.isDiscounted && it.endDate != null) {
                    add(
                        BorderlessAlertItem(
                            message = stringsRepository.getDiscountBannerText(it),
                            paddings = Paddings(
                                context,
                                leftDp = 16,
                                topDp = 0,
                                rightDp = 16,
                                bottomDp = 16
                            ))
                    )
                }
            }

            // Unlike the watch rows below, this binding value is shown as returned, with no days
            // suffix. A null result shows the "no" string.
            add(
                SimpleListDataItem(
                    startIcon = R.drawable.calendar.toDrawable(context),
                    title = stringsRepository.getString(R.string.binding_time),
                    detail = getBinding(subscription) ?: context.getString(R.string.no),
                    startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                    titleColor = context.resolveColor(R.attr.primaryBodyColor),
                    showEndIcon = false)
            )

            // The notice period row is left out when `getNoticePeriod` returns null. For a value
            // of 30, the detail reads "30" followed by a space and the days string.
            getNoticePeriod(subscription)?.let {
                add(
                    SimpleListDataItem(
                        startIcon = R.drawable.ic_date.toDrawable(context),
                        title = stringsRepository.getString(R.string.notice_period),
                        detail = "${it} ${stringsRepository.getString(R.string.days)}",
                        startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                        titleColor = context.resolveColor(R.attr.primaryBodyColor),
                        showEndIcon = false)
                )
            }

            // The detail text follows the SIM card load state. Success with a date shows the
            // formatted date. Success without data or without a date shows the error text. An
            // error shows a dash. A null `simCard` or any other state shows an empty string. The
            // spinner and the error message are set separately, from `isLoading` and `isError`.
            add(
                SimpleListDataItem(
                    startIcon = R.drawable.ic_date.toDrawable(context),
                    title = stringsRepository.getString(R.string.expired_date),
                    detail = when {
                        // `isSuccess == true` can only hold on a non-null `simCard`, which lets
                        // the next line use `simCard.data` without a safe call.
                        simCard?.isSuccess == true -> {
                            simCard.data?.let {
                                it.expireDate?.toDateString() ?: stringsRepository.getString(
                                        R.string.subscription_details_user_info_loading_error_text
                                )
                            } ?: stringsRepository.getString(R.string.subscription_details_user_info_loading_error_text)
                        }
                        // In the error state the detail is a dash, while `errorMessage` below
                        // carries the error text.
                        simCard?.isError == true -> {
                            "—"
                        }
                        else -> ""
                    },
                    startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                    titleColor = context.resolveColor(R.attr.primaryBodyColor),
                    showEndIcon = false,
                    showLoading = simCard?.isLoading == true,
                    errorMessage = if (simCard?.isError == true) {
                        stringsRepository.getString(R.string.subscription_details_user_info_loading_error_text)
                    } else {
                        null
                    })
            )

            // Each watch adds its own block of rows in list order. A null `watches` adds nothing.
            subscription.watches?.let {
                for (watch in it) {
                    addAll(createWatchRows(context, watch))
                }
            }
        }
    }


    /**
     * Builds one watch block: a 16dp spacer, a title row, an optional price row, a commitment row
     * and a read-more link row. Only the price row can be absent.
     */
    private fun createWatchRows(context: Context, watch: Subscription): List<Any> {
        return mutableListOf<Any>().apply {
            add(DynamicVerticalSpaceItem(16))
            add(SimpleListDataItem(
                startIcon = R.drawable.ic_smartwatch.toDrawable(context),
                title = stringsRepository.getString(R.string.subscription_details_e_sim_watch),
                captionTop = stringsRepository.getString(R.string.subscription_details_additional_service),
                startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                titleColor = context.resolveColor(R.attr.primaryBodyColor),
                showEndIcon = false))

            // The watch price row appears only when that watch has its own price.
            watch.price?.let {
                val watchPrice = it.valueRounded
                add(SimpleListDataItem(
                    startIcon = R.drawable.ic_money_krone.toDrawable(context),
                    title = stringsRepository.getString(R.string.subscription_details_price_current),
                    detail = "${String.format(
                            stringsRepository.getString(R.string.kr_per_month),
                            watchPrice
                    )}",
                    startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                    titleColor = context.resolveColor(R.attr.primaryBodyColor),
                    showEndIcon = false))
            }

            // `getBinding` is called twice on the same watch. A null result shows "no"; for
            // example, a result of "12" shows "12" followed by a space and the days string.
            watch.let { item ->
                val bindningTime = if (getBinding(item) == null) {
                    stringsRepository.getString(R.string.no)
                } else "${getBinding(item)} ${stringsRepository.getString(R.string.days)}"


                add(SimpleListDataItem(
                    startIcon = R.drawable.ic_date.toDrawable(context),
                    title = stringsRepository.getString(R.string.subscription_details_commitment_time_text),
                    detail = bindningTime,
                    startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                    titleColor = context.resolveColor(R.attr.primaryBodyColor),
                    showEndIcon = false))
            }

            // The read-more row opens `LinkKey.TSE_ESIM` through the callback. The row has no end
            // icon drawable set here, only an end icon color.
            add(SimpleListDataItem(
                startIcon = R.drawable.ic_question.toDrawable(context),
                title = stringsRepository.getString(R.string.subscription_details_e_sim_watch_read_more),
                action = {
                    navigateToLink(LinkKey.TSE_ESIM)
                },
                endIconColor = context.resolveColor(R.attr.secondaryIconLinkColor),
                startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                titleColor = context.resolveColor(R.attr.primaryBodyColor),
                showEndIcon = true))
        }
    }

    /**
     * Adds the support header and three link rows. Each row's action sends its analytics event
     * before navigating, so the event is sent even if the navigation is not handled.
     */
    private fun addSupportSection(context: Context, subscription: Subscription): List<Any> {
        return mutableListOf<Any>().apply {
            add(
                GroupHeaderItem(
                    titleString = stringsRepository.getString(R.string.general_header_support)
                )
            )


            add(
                SimpleListDataItem(
                    startIcon = R.drawable.ic_question.toDrawable(context),
                    title = stringsRepository.getString(R.string.general_support_link_title_troubleshooting),
                    endIconColor = context.resolveColor(R.attr.secondaryIconLinkColor),
                    startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                    titleColor = context.resolveColor(R.attr.primaryBodyColor),
                    action = {
                        sendAnalyticsEvent(DetailsEvents.troubleshootClicked(subscription))
                       navigateToLink(getTroubleshootLinkKey(subscription))
                    },
                    showEndIcon = true)
            )

            // The disturbances row builds its direction on click from `MobileFragmentDirections`
            // and posts it with `postValue`, tagged as `NETWORK_STATUS`.
            add(
                SimpleListDataItem(
                    startIcon = R.drawable.ic_spanner.toDrawable(context),
                    title = stringsRepository.getString(R.string.subscription_details_disturbances_text),
                    detail = null,
                    endIconColor = context.resolveColor(R.attr.secondaryIconLinkColor),
                    startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                    titleColor = context.resolveColor(R.attr.primaryBodyColor),
                    action = {
                        sendAnalyticsEvent(DetailsEvents.netWorkClicked(subscription))
                        val actionUsageToDisturbance =
                            MobileFragmentDirections.actionMobileFragmentToDisturbance(
                                subscription
                            )
                        navigation.postValue(
                            Event(
                                Pair(
                                    actionUsageToDisturbance,
                                    DetailNavigationTypes.NETWORK_STATUS
                                )
                            )
                        )
                    },
                    showEndIcon = true)
            )

            // The contact row always opens `TSE_CONTACT_NO_SSO`, whatever the subscription type.
            add(
                SimpleListDataItem(
                    startIcon = R.drawable.ic_customer_car.toDrawable(context),
                    title = stringsRepository.getString(R.string.general_support_link_title_contact_us),
                    endIconColor = context.resolveColor(R.attr.secondaryIconLinkColor),
                    startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                    titleColor = context.resolveColor(R.attr.primaryBodyColor),
                    action = {
                        sendAnalyticsEvent(DetailsEvents.contactUsClicked(subscription))
                        navigateToLink(LinkKey.TSE_CONTACT_NO_SSO)
                    },
                    showEndIcon = true)
            )
        }
    }

    /**
     * Maps the subscription type to a troubleshooting link. Prepaid and postpaid voice share the
     * mobile telephony page, fixed-mobile broadband goes with mobile broadband, and BAS and VOIP
     * share the telephony page. For example, `BROADBAND_XDSL` gives
     * `SUPPORT_ERROR_REPORT_BROADBAND`. Any type not listed falls back to `SUPPORT_ROOT`.
     */
    internal fun getTroubleshootLinkKey(subscription: Subscription): LinkKey {
        return when(subscription.type.typeEnum) {
            SubscriptionType.Type.MOBILE_VOICE_PREPAID -> LinkKey.SUPPORT_ERROR_REPORT_MOBILE_TELEPHONY
            SubscriptionType.Type.MOBILE_VOICE_POSTPAID -> LinkKey.SUPPORT_ERROR_REPORT_MOBILE_TELEPHONY
            SubscriptionType.Type.MOBILE_BROADBAND -> LinkKey.SUPPORT_ERROR_REPORT_MOBILE_BROADBAND
            SubscriptionType.Type.BROADBAND_FIXED_MOBILE -> LinkKey.SUPPORT_ERROR_REPORT_MOBILE_BROADBAND
            SubscriptionType.Type.BROADBAND -> LinkKey.SUPPORT_ERROR_REPORT_BROADBAND
            SubscriptionType.Type.BROADBAND_XDSL -> LinkKey.SUPPORT_ERROR_REPORT_BROADBAND
            SubscriptionType.Type.BROADBAND_FIBER -> LinkKey.SUPPORT_ERROR_REPORT_BROADBAND
            SubscriptionType.Type.BAS -> LinkKey.SUPPORT_ERROR_REPORT_TELEPHONY
            SubscriptionType.Type.TV -> LinkKey.SUPPORT_ERROR_REPORT_TV
            SubscriptionType.Type.VOIP -> LinkKey.SUPPORT_ERROR_REPORT_TELEPHONY
            else -> LinkKey.SUPPORT_ROOT
        }
    }
}
