/*
 * Builds the ordered list of row models for the usage screen of a postpaid subscription. Its
 * inputs are the subscription, its usage figures, optional data limits, an optional SIM card load
 * result and a flag for buying extra data. The `views` getter calls the section builders in a
 * fixed order: header card, optional buy-extra row, data, info, calls and messages, extra costs,
 * support, then a closing spacer. Rows are plain objects collected in a `MutableList<Any>`. Taps
 * either put a pair of navigation directions and a DetailNavigationTypes value into the shared
 * `navigation` live data, or call `navigateToLink` with a link key; support taps first send an
 * analytics event through `tracker`.
 */
package com.fennerel.app.views.subscription_details.usage.factory

import android.content.Context
import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.DetailsEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.utils.extensions.getDiscountBannerText
import com.fennerel.app.utils.extensions.commaToDot
import com.fennerel.app.utils.extensions.toMinutes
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
import com.fennerel.domain.DataType
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.Usage
import com.fennerel.domain.UsageType
import com.fennerel.domain.api.Limit
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.displayNumber
import com.fennerel.domain.api.getBinding
import com.fennerel.domain.api.getNoticePeriod
import com.fennerel.domain.api.getLimitOrNull
import com.fennerel.domain.api.total
import com.fennerel.domain.api.isConnection
import com.fennerel.domain.getSurf
import com.fennerel.domain.getRoaming
import com.fennerel.domain.getExtraCost
import com.fennerel.domain.getUsageCategory
import com.fennerel.domain.remainingDaysUntilNextData
import com.fennerel.domain.isUnlimited
import com.fennerel.domain.toStringFormat
import com.fennerel.domain.extensions.toDateString
import com.fennerel.domain.details_page.BuyExtraOrRechargeItem
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.domain.details_page.TextItem
import com.fennerel.domain.details_page.TotalSurfCardItem
import com.fennerel.domain.details_page.UnlimitedCardItem
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.Data
import java.math.BigDecimal

/**
 * All inputs are constructor properties. `navigation`, `tracker` and `navigateToLink` are public,
 * and every tap action in the list writes to one of them. The class is open and `addSurfView` is
 * its one open method, so a subclass can replace only the data section and keep the rest of the
 * layout.
 */
open class PostPaidUsageViews(
        private val subscription: Subscription,
        private val usage: Usage,
        private val limits: List<Limit>?,
        private val postPaidExtraSurfEnable: Boolean?,
        private val context: Context,
        val navigation: MutableLiveData<Event<Pair<NavDirections, DetailNavigationTypes>>>,
        private val stringsRepository: StringsRepository,
        val tracker: AnalyticService,
        private val simCard: Data<SimCard>?,
        val navigateToLink: (LinkKey) -> Unit
    ) : UsageViews {

    /**
     * Resolved once, when the object is built, by looking up `subscription.id` through
     * getLimitOrNull. When `limits` is null the lookup is skipped and `limit` stays null; in that
     * case the header, the data section and the limit rows all follow their no-limit branches.
     */
    val limit = if (limits != null) limits.getLimitOrNull(subscription.id) else null

    /**
     * A getter with no backing field, so each read builds a new list with new item objects. The
     * order of the calls below is the order of the rows.
     */
    override val views: MutableList<Any> get() {
        val views = mutableListOf<Any>()
        // The header card always comes first, whether or not usage is unlimited.
        views.add(addHeader(usage, limit))
        // For unlimited usage the buy-extra row is left out entirely rather than shown disabled.
        if (!usage.isUnlimited)
            // Only whether the flag is true matters here. Only true passes true; false or null
            // passes false.
            views.add(addBuySurf(postPaidExtraSurfEnable == true))
        // Passes the class-level `limit` explicitly, so an override of the open `addSurfView`
        // receives the same resolved limit as the header.
        views.addAll(addSurfView(subscription, usage, limit, context))
        views.addAll(addInfoView())
        views.addAll(addMinutesAndSMSView(usage, context))
        views.addAll(addExtraCostView(usage, context))
        views.addAll(addSupportSection(context, subscription))
        // Fixed bottom spacer of 32, added after the support section so it is always the last
        // item.
        views.add(DynamicVerticalSpaceItem(32))
        return views
    }

    /**
     * The `limits` parameter is a single Limit and shadows nothing in the class. An
     * UnlimitedCardItem is returned only when usage is unlimited and there is no limit. With a
     * limit, even unlimited usage gets the numeric card. Example: DATA remaining 3.5 and limit
     * remaining 2 gives 2. DATA remaining 3.5 and a limit with a null remainder gives min(0, 3.5)
     * = 0. No DATA entry and a limit remainder of 4 gives 4.
     */
    private fun addHeader(usage: Usage, limits: Limit? = null): Any {
        if (usage.isUnlimited && limits == null)
            return UnlimitedCardItem()
        else {
            // Null when `usagesForCategory` is null or has no DATA entry. Only the first DATA
            // entry is used.
            var remaining = usage.usagesForCategory?.firstOrNull { it.category == UsageType.DATA }?.remaining
            // With a limit set, the lower of the limit's remainder and the remaining data is shown
            if (limits != null) {
                // The inner lookup repeats the DATA search from above, so when `remaining` is
                // non-null it yields the same value. A null limit remainder counts as zero, which
                // forces the header to 0. When DATA is missing, the limit's remainder is taken as
                // is, even if it is null.
                remaining =
                    if (remaining != null) (limits.remaining
                        ?: BigDecimal.ZERO).min(usage.usagesForCategory?.firstOrNull { it.category == UsageType.DATA }?.remaining
                        ?: BigDecimal.ZERO) else limits.remaining
            }
            // A null remainder is shown as zero. The number is formatted with toStringFormat and
            // passed through commaToDot before display. The third argument records whether a limit
            // applies.
            return TotalSurfCardItem(
                (remaining ?: BigDecimal.ZERO).toStringFormat().commaToDot(),
                R.string.gigabyte_short,
                limits != null
            )
        }
    }

    /**
     * The parameter shadows the nullable property of the same name. The caller has already reduced
     * it to whether the flag is true.
     */
    private fun addBuySurf(postPaidExtraSurfEnable: Boolean): BuyExtraOrRechargeItem {

        // The flag and its negation are passed together, so the two boolean arguments always
        // differ. The trailing lambda builds its directions only when it runs, not when the list
        // is built.
        return BuyExtraOrRechargeItem(postPaidExtraSurfEnable, !postPaidExtraSurfEnable) {
            // The subscription reaches the extra-data flow inside a GenericBottomSheetData map
            // under the key "subscription". The title is read from stringsRepository each time the
            // action runs.
            val directions = MobileUsageFragmentDirections.actionPostpaidUsageToExtraSurf(
                R.navigation.navigation_graph_extra_surf,
                stringsRepository.getString(R.string.postpaid_top_up_title),
                GenericBottomSheetData(mapOf("subscription" to subscription))
            )

            val types = DetailNavigationTypes.EXTRA_DATA
            // Assigns `navigation.value` directly. Under LiveData's rules that must happen on the
            // main thread, whereas the rows that use postValue hand delivery off to the main
            // thread.
            navigation.value = Event(Pair(directions, types))
        }
    }

    /**
     * Open, so subclasses can replace the whole data section. The `subscription`, `usage` and
     * `limit` parameters shadow the class properties of the same names, and the body uses the
     * parameters. Every row here uses groupId 1. The rows come in this order: header, limit row,
     * days until new data, price plan, rollover, top-up, roaming, history link, EU/EEA block.
     */
    open fun addSurfView(subscription: Subscription, usage: Usage, limit: Limit? = null,context: Context): List<Any> {
        val views = mutableListOf<Any>()

        views.add(
            GroupHeaderItem(R.string.usage_list_data_title)
        )

        // Limitable subscriptions always get a row, a prompt to set a limit when there is none.
        // Other subscriptions get a row only when a limit exists, through addLimitDistributeView.
        if (subscription.isLimitable) {
            addLimitDataView(subscription, limit, context, 1)?.let { views.add(it) }
        } else {
            addLimitDistributeView(subscription, limit, context, 1)?.let { views.add(it) }
        }

        // Both conditions must hold. A negative day count hides the row, and so does an unlimited
        // subscription that is not a connection. Example: 5 days on an unlimited connection is
        // shown; 5 days on an unlimited plan that is not a connection is hidden.
        if (usage.remainingDaysUntilNextData >= 0 && (subscription.isConnection ||  !usage.isUnlimited) ) {
            views.add(
                SimpleListDataItem(
                    R.drawable.ic_date.toDrawable(context),
                    title = context.getString(R.string.usage_list_data_days_until_new_data),
                    detail = "${usage.remainingDaysUntilNextData} ${context.getString(R.string.days)}",
                    showEndIcon = false,
                    groupId = 1
                )
            )
        }

        // The price plan remainder is hidden when it rounds to 0 or when usage is unlimited.
        usage.getSurf(DataType.PRICE_PLAN)?.let {
            if (it.remainingRoundedInt != 0 && !usage.isUnlimited) {
                views.add(
                    SimpleListDataItem(
                        R.drawable.ic_subscription.toDrawable(context),
                        title = context.getString(R.string.usage_list_data_subscription_remaining),
                        detail = "${it.remainingString} ${context.getString(R.string.gigabyte_short)}",
                        showEndIcon = false,
                        groupId = 1
                    )
                )
            }
        }

        // Rollover has no unlimited check; it is hidden only when its remainder rounds to 0.
        usage.getSurf(DataType.ROLLOVER)?.let {
            if (it.remainingRoundedInt != 0) {
                views.add(
                    SimpleListDataItem(
                        R.drawable.ic_subscription.toDrawable(context),
                        title = context.getString(R.string.usage_list_data_rollover_remaining),
                        detail = "${it.remainingString} ${context.getString(R.string.gigabyte_short)}",
                        showEndIcon = false,
                        groupId = 1
                    )
                )
            }
        }

        // Top-up is tested on its rounded total, not its remainder, so a top-up that is fully used
        // still shows with its remaining amount and expiry date.
        usage.getSurf(DataType.TOPUP)?.let {
            if (it.totalRoundedInt != 0) {
                views.add(
                    SimpleListDataItem(
                        R.drawable.ic_subscription.toDrawable(context),
                        title = context.getString(R.string.usage_list_data_topup_remaining),
                        caption = " ${context.getString(R.string.usage_list_data_valid_to)} ${it.expireDate}",
                        detail = "${it.remainingString} ${context.getString(R.string.gigabyte_short)}",
                        showEndIcon = false,
                        groupId = 1
                    )
                )
            }
        }

        // Roaming is shown whenever getRoaming returns a value, with no zero check, so an empty
        // allowance still gets a row.
        usage.getRoaming()?.let {
            views.add(
                SimpleListDataItem(
                    R.drawable.ic_world.toDrawable(context),
                    title = context.getString(R.string.usage_list_data_vacation_week_remaining),
                    caption = " ${context.getString(R.string.usage_list_data_valid_to)} ${it.expireDate}",
                    detail = "${it.remainingString} ${context.getString(R.string.gigabyte_short)}",
                    showEndIcon = false,
                    groupId = 1
                )
            )
        }
        // The directions are built while the list is built and captured by the action. Unlike the
        // other navigating rows in this section, this one assigns `navigation.value` instead of
        // posting.
        if (subscription.hasHistory) {
            val directions =
                MobileFragmentDirections.actionMobileFragmentToDataUsageHistoryFragment(subscription)
            val types = DetailNavigationTypes.DATA_HISTORY
            views.add(
                SimpleListDataItem(
                    R.drawable.ic_graph.toDrawable(context),
                    title = stringsRepository.getString(R.string.subscription_details_data_history_row_text),
                    showEndIcon = true,
                    action = {
                        navigation.value = Event(Pair(directions, types))
                    },
                    groupId = 1
                )
            )
        }

        // Added last in the data section. The helper returns an empty list when there is no EU
        // data, so nothing extra appears.
        views.addAll(eUEEADataLeftViews(usage))
        return views
    }

    /**
     * Returns null for subscriptions that are not limitable. addSurfView calls this only after
     * checking isLimitable, so from there the null branch is not reached. The tap action passes
     * the class-level `usage`, because this method has no usage parameter.
     */
    fun addLimitDataView(
        subscription: Subscription,
        limit: Limit? = null,
        context: Context,
        groupId: Int?
    ): SimpleListDataItem? {
        return if (subscription.isLimitable) {
            // The detail is empty when there is no limit, otherwise "<total> <gigabyte_short>",
            // for example "10 GB" when the total is 10.
            val middleTextRight =  if (limit != null)"${limit?.total} ${context.getString(R.string.gigabyte_short)}" else ""
            // The isLimitable test is always true inside this branch, so the title depends only on
            // whether a limit is set: the set-limit text when there is none, the limited-to text
            // when there is one.
            val text = if(subscription.isLimitable && limit == null){
                R.string.limit_set_limit
            }else{
                R.string.limit_limited_to
            }
            SimpleListDataItem(
                startIcon = R.drawable.ic_tc_security.toDrawable(context),
                startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                title = stringsRepository.getString(text),
                detail = middleTextRight,
                endIcon = R.drawable.arrow_right_apptheme.toDrawable(context),
                action = {
                    navigation.postValue(
                        Event(
                            Pair(
                                MobileUsageFragmentDirections.actionPostpaidUsageToDistributeSurf(
                                    "Usage info",
                                    subscription,
                                    usage
                                ),
                                DetailNavigationTypes.DISTRIBUTE_DATA
                            )
                        )
                    )
                },
                groupId = groupId
            )
        }else{
            null
        }
    }

    /**
     * Produces a row only when a limit exists. The row has no end icon and no action, so it shows
     * the distributed total but cannot be tapped.
     */
    fun addLimitDistributeView(subscription: Subscription, limit: Limit? = null, context: Context, groupId: Int?): SimpleListDataItem? {
        return if(limit != null){
            SimpleListDataItem(
                startIcon = R.drawable.ic_subscription.toDrawable(context),
                startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                title = context.getString(R.string.distribute_distributed_to),
                detail = "${limit!!.total} ${context.getString(R.string.gigabyte_short)}",
                showEndIcon = false,
                groupId = groupId
            )
        }else{
            null
        }

    }
    /**
     * Only the first EU_DATA entry is used. When `usagesForCategory` is null or holds no such
     * entry, the elvis returns the still-empty list, so no spacer or text is added either.
     */
    private fun eUEEADataLeftViews(usage: Usage):List<Any>{
        val views = mutableListOf<Any>()
        val eueeaData =  usage.usagesForCategory?.firstOrNull { it.category == UsageType.EU_DATA  }?:return views
        // The 16 spacer, the amount row and the description text are added together; the spacer
        // sets the block apart from the rows above it.
        views.add(DynamicVerticalSpaceItem(16))
        views.add(
            SimpleListDataItem(
                startIcon = R.drawable.ic_world.toDrawable(context),
                startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                title = stringsRepository.getString(R.string.usage_list_eu_eea_data),
                detail = "${eueeaData.remaining.toStringFormat()} ${context.getString(R.string.gigabyte_short)}",
                showEndIcon = false,
                groupId = 1
            )
        )
        views.add(
            TextItem(
                textResId = R.string.usage_list_eu_eea_data_description,
                gravity = Gravity.START,
                style = R.style.Body2,
                textColor = context.resolveColor(R.attr.secondaryBodyColor)
            )
        )
        return  views
    }
    /**
     * Info section order: name row, phone number row with a copy icon, optional price row with its
     * discount banner, binding row, optional notice period, optional SIM expiry row, then one
     * block per watch.
     */
    private fun addInfoView(): List<Any> {
        val views = mutableListOf<Any>()
        views.add(GroupHeaderItem(R.string.info))
        views.add(
            SimpleListDataItem(
                R.drawable.phone.toDrawable(context),
                startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                title = subscription.displayName,
                titleColor = context.resolveColor(R.attr.primaryBodyColor),
                captionTop = stringsRepository.getString(R.string.subscription_details_info_caption),
                showEndIcon = false,
                groupId = 1,
            )
        )
        views.add(
            SimpleListDataItem(
                R.drawable.address_book.toDrawable(context),
                startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                title = subscription.displayNumber,
                titleColor = context.resolveColor(R.attr.primaryBodyColor),
                captionTop = stringsRepository.getString(R.string.general_phone_number),
                endIcon = R.drawable.ic_copy.toDrawable(context),
                endIconColor = context.resolveColor(R.attr.linkColor),
                endIconDimensionsDp = SimpleListDataItem.DimensionsDp(24),
                endIconAction = {
                    context.displayTextWitoutSpaces(subscription.displayNumber)
                },
                showEndIcon = true,
                groupId = 1)
        )

        // With no price there is no price row and no banner. The amount is valueRounded, inserted
        // into the kr_per_month format string.
        subscription.price?.let { price ->
            views.add(
                SimpleListDataItem(
                    R.drawable.ic_money_krone.toDrawable(context),
                    startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                    title = context.getString(R.string.price),
                    titleColor = context.resolveColor(R.attr.primaryBodyColor),
                    detail = String.format(context.getString(R.string.kr_per_month), price.valueRounded),
                    showEndIcon = false,
                    groupId = 1)
            )
            // The banner needs both a discount and an end date. `!==` is referential inequality,
            // which behaves the same as `!=` when comparing with null.
            if (price.isDiscounted && price.endDate !== null) {
                views.add(
                    BorderlessAlertItem(
                        message = stringsRepository.getDiscountBannerText(price),
                        paddings = Paddings(context, 16, 0, 16, 16),
                        groupId = 1
                    )
                )
            }
        }
        // The binding row is always present; when getBinding returns null it shows the "no"
        // string. Unlike the watch rows, no days suffix is added here.
        views.add(
            SimpleListDataItem(
                R.drawable.calendar.toDrawable(context),
                startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                title = stringsRepository.getString(R.string.binding_time),
                titleColor = context.resolveColor(R.attr.primaryBodyColor),
                detail = getBinding(subscription) ?: context.getString(R.string.no),
                groupId = 1,
                showEndIcon = false
            )
        )

        // Added only when getNoticePeriod returns a value, shown as "<value> <days>".
        getNoticePeriod(subscription)?.let {
            views.add(
                SimpleListDataItem(
                    R.drawable.ic_date.toDrawable(context),
                    startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                    title = stringsRepository.getString(R.string.notice_period),
                    titleColor = context.resolveColor(R.attr.primaryBodyColor),
                    detail = it + " " + stringsRepository.getString(R.string.days),
                    groupId = 1,
                    showEndIcon = false
                )
            )
        }

        // The row appears only when `simCard` is non-null and its data carries an expiry date. A
        // loading or error state therefore reaches this code only if it still holds such data. The
        // detail is the formatted date on success, or the error text when toDateString returns
        // null. An error state shows an em dash, and any other state shows an empty string.
        simCard?.data?.expireDate?.let { expireDate ->
            val longText =
                if(simCard.isSuccess){
                    simCard.data?.let { data ->
                        data.expireDate?.let {
                            it.toDateString() ?: stringsRepository.getString(R.string.subscription_details_user_info_loading_error_text)
                        }?: stringsRepository.getString(R.string.subscription_details_user_info_loading_error_text)
                    }?:stringsRepository.getString(R.string.subscription_details_user_info_loading_error_text)
                }else if (simCard.isError){
                    "—"
                }else {
                    ""
                }

            // showLoading and errorMessage come from the same `simCard` state as the detail text,
            // so the error text shows both as the message and through the dash.
            views.add(
                SimpleListDataItem(
                    R.drawable.ic_date.toDrawable(context),
                    startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                    title = stringsRepository.getString(R.string.expired_date),
                    titleColor = context.resolveColor(R.attr.primaryBodyColor),
                    detail = longText,
                    showEndIcon = false,
                    showLoading = simCard.isLoading,
                    errorMessage = if(simCard.isError) stringsRepository.getString(R.string.subscription_details_user_info_loading_error_text) else null,
                    groupId = 1

                )
            )
        }
        // Each watch is handed to createWatchRows as a Subscription, and its rows are appended
        // after the SIM expiry row.
        subscription.watches?.forEach { watch ->
            views.addAll(createWatchRows(context, watch))
        }

        return views
    }

    /**
     * The header is added when either a VOICE or an SMSMMS category exists, and the section stays
     * empty when neither does.
     */
    private fun addMinutesAndSMSView(usage: Usage, context: Context): List<Any> {
        val views = mutableListOf<Any>()
        val voiceUsage = usage.getUsageCategory(UsageType.VOICE)
        val smsUsage = usage.getUsageCategory(UsageType.SMSMMS)
        if (voiceUsage != null || smsUsage != null)
            views.add(
                GroupHeaderItem(R.string.usage_list_other_title)
            )

        // The colour is passed positionally, only to the voice row; the SMS row keeps the item's
        // default.
        val primaryColor = context.resolveColor(R.attr.primaryBodyColor)
        voiceUsage?.let {
            // Without a limit the row shows minutes used under the used title. With a limit it
            // shows the minutes remaining under the remaining title. toMinutes is applied to
            // whichever value is chosen, and a null value leaves the detail null.
            views.add(
                SimpleListDataItem(
                    R.drawable.ic_phone.toDrawable(context),
                    primaryColor,
                    title = context.getString(if (it.limit == null) R.string.usage_list_other_calls_minutes_used else R.string.usage_list_other_calls_remaining),
                    detail = if (it.limit == null) it.used?.toMinutes() else it.remaining?.toMinutes(),
                    showEndIcon = false,
                    groupId = 1,
                )
            )
        }
        smsUsage?.let {
            views.add(
                SimpleListDataItem(
                    R.drawable.ic_sms.toDrawable(context),
                    title = context.getString(R.string.usage_list_other_messages_used),
                    detail = if (it.limit == null) "${it.used}" else "${it.remaining}",
                    showEndIcon = false,
                    groupId = 1
                )
            )
        }
        return views
    }

    /**
     * The header and the row appear only when getExtraCost returns a value. The detail text calls
     * getExtraCost a second time to build "<amount> <dashboard_money_suffix>".
     */
    private fun addExtraCostView(usage: Usage, context: Context): List<Any> {
        val views = mutableListOf<Any>()
        usage.getExtraCost()?.let {
            views.add(
                GroupHeaderItem(R.string.usage_list_extra_costs_title)
            )
            views.add(
                SimpleListDataItem(
                    R.drawable.ic_expenses.toDrawable(context),
                    title = context.getString(R.string.usage_list_extra_costs_sum),
                    detail = "${usage.getExtraCost()} ${context.getString(R.string.dashboard_money_suffix)}",
                    endIcon = R.drawable.arrow_right_apptheme.toDrawable(context),
                    showEndIcon = true,
                    action = {
                        val directions = MobileUsageFragmentDirections.actionPostpaidUsageToExtraCostDetails(usage,"")
                          val types =  DetailNavigationTypes.EXTRA_COST
                        navigation.postValue(Event(Pair(directions, types)))
                    },
                    groupId = 1
                )
            )
        }
        return views
    }

    /**
     * The `subscription` parameter is the watch and shadows the class property, so price and
     * binding come from the watch. Rows: a 16 spacer, the watch title, an optional price, the
     * commitment time, and a read-more link.
     */
    private fun createWatchRows(context: Context, subscription: Subscription): List<Any> {
        val views = mutableListOf<Any>()
        views.add(DynamicVerticalSpaceItem(16))

        views.add(
            SimpleListDataItem(
                R.drawable.ic_smartwatch.toDrawable(context),
                startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                title = stringsRepository.getString(R.string.subscription_details_e_sim_watch),
                titleColor = context.resolveColor(R.attr.primaryBodyColor),
                captionTop = stringsRepository.getString(R.string.subscription_details_additional_service),
                groupId = 1,
                showEndIcon = false)
        )

        subscription.price?.let { price ->
            views.add(
                SimpleListDataItem(
                    R.drawable.ic_money_krone.toDrawable(context),
                    startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                    title = stringsRepository.getString(R.string.subscription_details_price_current),
                    titleColor = context.resolveColor(R.attr.primaryBodyColor),
                    detail = String.format(
                        stringsRepository.getString(R.string.kr_per_month),
                        price.valueRounded
                    ),
                    groupId = 1,
                    showEndIcon = false
                )
            )
        }

        views.add(
            SimpleListDataItem(
                R.drawable.ic_date.toDrawable(context),
                startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                title = stringsRepository.getString(R.string.subscription_details_commitment_time_text),
                titleColor = context.resolveColor(R.attr.primaryBodyColor),
                detail = if (getBinding(subscription) == null) stringsRepository.getString(R.string.no) else getBinding(subscription) + " " + stringsRepository.getString(R.string.days),
                groupId = 1,
                showEndIcon = false
            )
        )


        // The read-more row opens LinkKey.TSE_ESIM through navigateToLink and sends no analytics
        // event.
        views.add(
            SimpleListDataItem(
                R.drawable.ic_question.toDrawable(context),
                startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                title = stringsRepository.getString(R.string.subscription_details_e_sim_watch_read_more),
                titleColor = context.resolveColor(R.attr.primaryBodyColor),
                groupId = 1,
                endIconColor = context.resolveColor(R.attr.secondaryIconLinkColor),
                showEndIcon = true,
                action = {navigateToLink(LinkKey.TSE_ESIM)}
            )
        )
        return views
    }



    /**
     * The support header uses a resolved string instead of a resource id. Each of the three rows
     * sends its DetailsEvents event through sendTo before it navigates.
     */
    private fun addSupportSection(context: Context, subscription: Subscription): List<Any> {
        val views = mutableListOf<Any>()

        views.add(
            GroupHeaderItem(
                titleString = stringsRepository.getString(R.string.general_header_support)
            )
        )

        // Shared by the title colours of all three rows; the first two also resolve the same
        // attribute again for their start icon.
        val resolveColor = context.resolveColor(R.attr.primaryBodyColor)
        // The link key is chosen by getTroubleshootLinkKey when the row is tapped, based on the
        // subscription's type.
        views.add(
            SimpleListDataItem(
                R.drawable.ic_question.toDrawable(context),
                titleColor = resolveColor,
                startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                title = stringsRepository.getString(R.string.general_support_link_title_troubleshooting),
                endIconColor = context.resolveColor(R.attr.secondaryIconLinkColor),
                action = {
                    sendTo(
                    DetailsEvents.troubleshootClicked(subscription),
                    tracker
                )
                    navigateToLink(getTroubleshootLinkKey(subscription))
                },
                showEndIcon = true,
                groupId = 1
            )
        )

        // The disturbance row stays inside the app. Its directions are built on tap and posted
        // with postValue, where the other support rows open a link.
        views.add(
            SimpleListDataItem(
                R.drawable.ic_spanner.toDrawable(context),
                startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                title = stringsRepository.getString(R.string.subscription_details_disturbances_text),
                titleColor = resolveColor,
                detail = null,
                endIconColor = context.resolveColor(R.attr.secondaryIconLinkColor),
                action = {
                    sendTo(
                    DetailsEvents.netWorkClicked(subscription),
                    tracker
                )
                    val directions =
                        MobileFragmentDirections.actionMobileFragmentToDisturbance(subscription)
                    val types = DetailNavigationTypes.NETWORK_STATUS
                    navigation.postValue(Event(Pair(directions, types)))
                },
                showEndIcon = true,
                groupId = 1
            )
        )
        // Contact always opens the same link key, whatever the subscription type.
        views.add(
            SimpleListDataItem(
                R.drawable.ic_customer_car.toDrawable(context),
                titleColor = resolveColor,
                startIconColor = resolveColor,
                title = stringsRepository.getString(R.string.general_support_link_title_contact_us),
                endIconColor = context.resolveColor(R.attr.secondaryIconLinkColor),
                action = {
                    sendTo(
                    DetailsEvents.contactUsClicked(subscription),
                    tracker
                )
                    navigateToLink(LinkKey.TSE_CONTACT_NO_SSO)
                },
                showEndIcon = true,
                groupId = 1
            )
        )
        return views
    }

    /**
     * Maps groups of subscription types to support link keys. Example: MOBILE_VOICE_POSTPAID gives
     * SUPPORT_ERROR_REPORT_MOBILE_TELEPHONY, and BROADBAND_FIBER gives
     * SUPPORT_ERROR_REPORT_BROADBAND. Any type not listed falls through to SUPPORT_ROOT.
     */
    internal fun getTroubleshootLinkKey(subscription: Subscription): LinkKey {
        return when (subscription.type.typeEnum) {
            SubscriptionType.Type.MOBILE_VOICE_PREPAID,
            SubscriptionType.Type.MOBILE_VOICE_POSTPAID -> LinkKey.SUPPORT_ERROR_REPORT_MOBILE_TELEPHONY
            SubscriptionType.Type.MOBILE_BROADBAND, SubscriptionType.Type.BROADBAND_FIXED_MOBILE -> LinkKey.SUPPORT_ERROR_REPORT_MOBILE_BROADBAND
            SubscriptionType.Type.BROADBAND, SubscriptionType.Type.BROADBAND_XDSL, SubscriptionType.Type.BROADBAND_FIBER -> LinkKey.SUPPORT_ERROR_REPORT_BROADBAND
            SubscriptionType.Type.TV -> LinkKey.SUPPORT_ERROR_REPORT_TV
            SubscriptionType.Type.BAS, SubscriptionType.Type.VOIP -> LinkKey.SUPPORT_ERROR_REPORT_TELEPHONY
            else -> LinkKey.SUPPORT_ROOT
        }
    }
}
