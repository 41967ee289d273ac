/*
 * Builds the detail screen for one subscription as a flat list of view items, and holds the state
 * those items depend on. Construction starts the loads: shared settings, SIM info and
 * usage/limits/charges. Results arrive in LiveData fields or in simCard and statusOnSimError, and
 * a Data signal posted on dataChange tells observers to ask for the list again. getViews then
 * picks a mobile, broadband or TV builder by subscription type. Each builder reads the current
 * state and returns header, row, banner and spacer items. Row actions either post navigation
 * events on navigate or navigateViaParent, send analytics, or pass a link key and the subscription
 * id to fetchAndNavigateToLink.
 */
package com.fennerel.app.views.subscription_details.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.commons.getAnalyticsName
import com.fennerel.analytics.events.DistributeDataEvents
import com.fennerel.analytics.events.settings.SettingsEvents
import com.fennerel.analytics.models.addCategory
import com.fennerel.analytics.models.addLabel
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.app.data.repository.AddUserRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.SubscriptionDetailsRepository
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.data.repository.transaction.ManageSimTransactionRepository
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.utils.extensions.getDiscountBannerText
import com.fennerel.app.v2.R
import com.fennerel.app.views.BaseViewModel
import com.fennerel.app.views.subscription_details.types.AddressBoundFragmentDirections
import com.fennerel.app.views.subscription_details.types.MobileFragmentDirections
import com.fennerel.app.views.subscription_details.types.TVFragmentDirections
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.Event
import com.fennerel.commonCore.extensions.combine3
import com.fennerel.commonCore.extensions.withSpacing
import com.fennerel.commonUI.resolveColor
import com.fennerel.commonUI.views.Paddings
import com.fennerel.commonUI.views.list_views.BorderlessAlertItem
import com.fennerel.domain.ExtraCharge
import com.fennerel.domain.FeatureToggle
import com.fennerel.domain.LinkKey
import com.fennerel.domain.LinkKey.MTSE_BROADBAND
import com.fennerel.domain.LinkKey.MTSE_BROADBAND_UPGRADE
import com.fennerel.domain.LinkKey.MTSE_ERRANDS
import com.fennerel.domain.LinkKey.MTSE_HANDOVER
import com.fennerel.domain.LinkKey.MTSE_MOBILE_BROADBAND
import com.fennerel.domain.LinkKey.MTSE_MOBILE_BROADBAND_UPGRADE
import com.fennerel.domain.LinkKey.MTSE_MOBILE_VOICE_POSTPAID
import com.fennerel.domain.LinkKey.MTSE_MOBILE_VOICE_PREPAID
import com.fennerel.domain.LinkKey.MTSE_TV
import com.fennerel.domain.LinkKey.MTSE_TV_CHANNEL_PACKAGES
import com.fennerel.domain.LinkKey.MTSE_VOICE_UPGRADE
import com.fennerel.domain.LinkKey.SUPPORT_ERROR_REPORT_BROADBAND
import com.fennerel.domain.LinkKey.SUPPORT_ERROR_REPORT_MOBILE_BROADBAND
import com.fennerel.domain.LinkKey.SUPPORT_ERROR_REPORT_MOBILE_TELEPHONY
import com.fennerel.domain.LinkKey.SUPPORT_ERROR_REPORT_TELEPHONY
import com.fennerel.domain.LinkKey.SUPPORT_ERROR_REPORT_TV
import com.fennerel.domain.LinkKey.SUPPORT_ROOT
import com.fennerel.domain.LinkKey.TSE_CONTACT
import com.fennerel.domain.Session
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.SubscriptionType.Type.BAS
import com.fennerel.domain.SubscriptionType.Type.BETTER_WIFI
import com.fennerel.domain.SubscriptionType.Type.BROADBAND
import com.fennerel.domain.SubscriptionType.Type.BROADBAND_FIBER
import com.fennerel.domain.SubscriptionType.Type.BROADBAND_FIXED_MOBILE
import com.fennerel.domain.SubscriptionType.Type.BROADBAND_XDSL
import com.fennerel.domain.SubscriptionType.Type.EMAIL
import com.fennerel.domain.SubscriptionType.Type.LANDLINE_MOBILE
import com.fennerel.domain.SubscriptionType.Type.MOBILE_BROADBAND
import com.fennerel.domain.SubscriptionType.Type.MOBILE_VOICE_POSTPAID
import com.fennerel.domain.SubscriptionType.Type.MOBILE_VOICE_PREPAID
import com.fennerel.domain.SubscriptionType.Type.OTHER
import com.fennerel.domain.SubscriptionType.Type.PUBLIC_WIFI
import com.fennerel.domain.SubscriptionType.Type.SECURITY_PACKAGE
import com.fennerel.domain.SubscriptionType.Type.SMART_WIFI_PLUS
import com.fennerel.domain.SubscriptionType.Type.FENNEREL_PLAY
import com.fennerel.domain.SubscriptionType.Type.TV
import com.fennerel.domain.SubscriptionType.Type.VOIP
import com.fennerel.domain.SubscriptionType.Type.WATCH
import com.fennerel.domain.Usage
import com.fennerel.domain.copyWith
import com.fennerel.domain.isUnlimited
import com.fennerel.domain.toStringFormat
import com.fennerel.domain.totalSurf
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.api.CustomerTypeEnum
import com.fennerel.domain.api.Limit
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.SimCardTransactionStatus
import com.fennerel.domain.api.SimCardType
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionDetailsData2
import com.fennerel.domain.api.UserRole
import com.fennerel.domain.api.getBinding
import com.fennerel.domain.api.getDisplayNumber
import com.fennerel.domain.api.getFormatNumber
import com.fennerel.domain.api.getLimitsChildrenPairs
import com.fennerel.domain.api.getNameOrID
import com.fennerel.domain.api.getNoticePeriod
import com.fennerel.domain.api.isHinkiHink
import com.fennerel.domain.api.isMobile
import com.fennerel.domain.api.isOwner
import com.fennerel.domain.api.isUser
import com.fennerel.domain.api.isVoice
import com.fennerel.domain.details_page.AlertBannerItem
import com.fennerel.domain.details_page.DistributeSurfItem
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.LoaderItem
import com.fennerel.domain.details_page.MultiLinesItem
import com.fennerel.domain.details_page.SettingListDataItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.domain.details_page.TextItem
import com.fennerel.remote.ApiException
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.FeatureTogglesRepositoryImpl
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.get
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

/**
 * The properties shown as internal (subscription, manageSimTransactionRepository, tracker and the
 * underscored LiveData) can be reached from the SimInfoCollector and RemoveSubscriptionCollector
 * instances that receive this view model. The superclass gets the same links repository and
 * dispatchers.
 */
class DetailsViewModel(
    internal val subscription: Subscription,
    private val sharedSettingsViewModel: SharedSettingsViewModel,
    private val subscriptionRepository: SubscriptionRepository,
    private val subscriptionDetailsRepository: SubscriptionDetailsRepository,
    private val addUserRepository: AddUserRepository,
    private val linksRepository: LinksRepository,
    private val stringsRepository: StringsRepository,
    internal val manageSimTransactionRepository: ManageSimTransactionRepository,
    private val featureFlags: Set<FeatureToggle>,
    private val dispatcher: AppDispatchers,
    internal val tracker: AnalyticService,
    private val session: Session
) : BaseViewModel(linksRepository, dispatcher) {

    /**
     * A SIM transaction status kept apart from simCard. createLockSimItem falls back to it when
     * simCard has no transaction status, to grey out the lock row and pick its badge. getSimInfo
     * clears it before each reload, so an old value cannot grey the row after a fresh fetch.
     */
    var statusOnSimError: SimCardTransactionStatus? = null
    /**
     * Both SIM flags are read once from the injected set at construction. The builders then test
     * the stored booleans, so the flags stay fixed for the life of this view model.
     */
    private val featureFlagOrderSim = featureFlags.get(FeatureTogglesRepositoryImpl.FeatureToggleValues.ORDER_SIM)
    private val featureFlagLockSim = featureFlags.get(FeatureTogglesRepositoryImpl.FeatureToggleValues.LOCK_SIM)

    /**
     * Signals that the list should be rebuilt. fetchData, getSimInfo and the settings observer
     * post loading or success here, and the payload carries no data.
     */
    internal val _dataChange: MutableLiveData<Data<Void>> = MutableLiveData()
    val dataChange: LiveData<Data<Void>> = _dataChange

    /**
     * Navigation handled by the hosting fragment, wrapped in Event. Only the distribute button
     * posts here, while every other row posts on navigateViaParent.
     */
    internal val _navigate: MutableLiveData<Event<NavDirections>?> = MutableLiveData(null)
    val navigate: LiveData<Event<NavDirections>?> = _navigate

    /**
     * Navigation meant for the parent fragment: alias, settings, manage SIM, order SIM and cancel
     * screens. It is set with value rather than postValue, so it must be written on the main
     * thread, which row action lambdas normally run on.
     */
    internal val _navigateViaParent: MutableLiveData<Event<NavDirections>?> = MutableLiveData(null)
    val navigateViaParent: LiveData<Event<NavDirections>?> = _navigateViaParent

    /**
     * Progress of deleting an added number. removeAddedSubscription posts loading first, then the
     * collector reports the result.
     */
    internal val _removeUser: MutableLiveData<Data<*>> = MutableLiveData()
    val removeUser: LiveData<Data<*>> = _removeUser

    /**
     * Starts as loading, so the SIM type and PUK rows show a spinner until the collector replaces
     * it. A null value counts as neither loading nor error, and then both rows show an empty
     * detail.
     */
    var simCard: Data<SimCard>? = Data.loading()

    /**
     * Usage and limits for the distribution section. Posted as loading, then as success or error
     * by getDataDistribution, and read synchronously by getMobileViews and by the distribute
     * button.
     */
    private val _subscriptionData: MutableLiveData<Data<SubscriptionDetailsData2>> =
        MutableLiveData()
    val subscriptionData: LiveData<Data<SubscriptionDetailsData2>> = _subscriptionData

    /**
     * A single analytics event built once. Upgrade, handover and cancel actions add a label and a
     * category to it before sending.
     */
    private val detailsEvent = fennerelEvent { }

    /**
     * Settings show only for owners of a voice or mobile-broadband subscription. For example, an
     * owned MOBILE_BROADBAND gives true no matter what isVoice says, and any non-owner gives
     * false. It must be declared above init, because init reads it through setupSettingsObserver
     * and fetchData, and Kotlin runs initializers in declaration order.
     */
    private val showSettings =
        (subscription.isVoice || subscription.type == SubscriptionType.Type.MOBILE_BROADBAND.toSubscriptionType()) &&
            subscription.isOwner

    /**
     * Setup on the shared settings model comes first, before the observer and before fetchData,
     * which may call fetchSettings on that same shared model.
     */
    init {
        sharedSettingsViewModel.setup(subscription)
        setupSettingsObserver()
        fetchData(subscription)
    }

    /**
     * Declared after init, so it is still unset while init runs. It is read only by
     * getMobileViews, which is called after construction. Limitable subscriptions get the limit
     * label, and the rest get the distribute label.
     */
    private val addDistributeButton = DistributeSurfItem(
        textResId = when (subscription.isLimitable) {
            true -> R.string.subscription_details_limit_button
            false -> R.string.distribute_distribution_button_title
        },
        action = {
            DistributeDataEvents.limitOrDistributeDataClicked(subscription.isLimitable, "Usage info").sendTo(tracker)
            _subscriptionData.value?.data?.usage?.let {
                // Navigates only once usage has loaded. While _subscriptionData is loading or
                // failed, the tap still sends its analytics event but does not move.
                _navigate.value = Event(
                    DetailsFragmentDirections.actionMobileDetailsFragmentToDistributeSurf(
                        source = "Usage info",
                        subscription = subscription,
                        usage = it,
                    )
                )
            }
        }
    )

    /**
     * Nothing is collected when showSettings is false. Otherwise every settingsData emission,
     * including loading and error states, posts success on dataChange for as long as
     * viewModelScope lives.
     */
    private fun setupSettingsObserver() {
        if (showSettings) {
            viewModelScope.launch {
                // asFlow observes the LiveData on the main thread, and postValue is used anyway,
                // so the signal reaches dataChange observers asynchronously.
                sharedSettingsViewModel.settingsData.asFlow().collect {
                    _dataChange.postValue(Data.success())
                }
            }
        }
    }

    /**
     * Decides who fires the first dataChange. For a mobile subscription, getSimInfo posts loading
     * and its collector follows. For a non-mobile one without settings, success is posted at once.
     * For a non-mobile one with settings, only the settings observer posts, once settings emit.
     */
    private fun fetchData(subscription: Subscription) {
        if (showSettings) {
            sharedSettingsViewModel.fetchSettings()
        }
        // SIM info and usage load in parallel on separate coroutines, so their results can arrive
        // in either order. Each one updates only its own state.
        if (subscription.isMobile) {
            getSimInfo(subscription.id)
            getDataDistribution()
        }
        else if (showSettings.not()) {
            _dataChange.postValue(Data.success())
        }
    }

    /**
     * Public so it can be called again, for example to retry. Each call starts a new collection,
     * and any earlier one is not cancelled.
     */
    fun getSimInfo(id: String) {
        viewModelScope.launch(dispatcher.io) {
            _dataChange.postValue(Data.loading())
            // Cleared before collecting, so the lock row reflects only the outcome of this fetch.
            // The collector can set it again.
            statusOnSimError = null

            // Each emission from the repository flow is handled by a collector that is given this
            // view model and the id.
            subscriptionDetailsRepository.getSimInfo(id).collect(SimInfoCollector(this@DetailsViewModel, id))
        }
    }

    /**
     * Usage, limits and extra charges are fetched together on the io dispatcher, and one combined
     * result is posted to subscriptionData.
     */
    fun getDataDistribution() {
        viewModelScope.launch(dispatcher.io) {
            _subscriptionData.postValue(Data.loading())

            // single() waits for exactly one combined emission and throws if the flow emits none
            // or more than one. The three results are then taken apart in positional order.
            val (usageResult, limitsResult, extraChargesResult) = combine3(
                subscriptionRepository.getSubscriptionUsage(subscription.id),
                subscriptionRepository.getSubscriptionsLimit(subscription.id),
                subscriptionRepository.getSubscriptionCharges(subscription.id),
            ).single()

            // Only usage and limits decide success, and charges are optional. For example, usage
            // and limits succeed while charges fail gives success with usage left unchanged. Usage
            // succeeds while limits fail gives an error, even if charges succeeded.
            val subscriptionDetailsData = if (usageResult.isSuccess && limitsResult.isSuccess) {
                // requireSuccess is called only inside this branch, after both isSuccess checks.
                val usage = augmentUsageWithExtraCharges(usageResult.requireSuccess(), extraChargesResult)
                val limits = limitsResult.requireSuccess()
                Data.success(SubscriptionDetailsData2(usage, limits))
            } else {
                // All three results go to the exception factory, together with a fixed message.
                Data.error(
                    ApiException.newFromFirstNonNull(
                        "Could not get data",
                        usageResult, limitsResult, extraChargesResult
                    )
                )
            }
            _subscriptionData.postValue(subscriptionDetailsData)
        }
    }

    /**
     * Charges are merged in only when their response is ApiResponse.Success. Any other response
     * returns the usage unchanged, so a charges failure never turns into a screen error.
     */
    private fun augmentUsageWithExtraCharges(usage: Usage, extraChargesResult: ApiResponse<List<ExtraCharge>>): Usage {
        return when (extraChargesResult) {
            is ApiResponse.Success -> {
               val extraCharges = extraChargesResult.body
               usage.copyWith(extraCharges)
            }
            else -> usage
        }
    }

    /**
     * msisdn is the number sent to the delete call. The loading state is posted before the
     * request, so the UI can show progress at once.
     */
    fun removeAddedSubscription(msisdn: String) {
        viewModelScope.launch(dispatcher.io) {
            _removeUser.postValue(Data.loading<Unit>())
            // Null emissions from the delete flow are dropped, so the collector only sees real
            // results.
            addUserRepository.deleteUser(msisdn).filterNotNull().collect(RemoveSubscriptionCollector(this@DetailsViewModel))
        }
    }

    /**
     * The when has no else branch, so every Type constant must appear in one branch, and adding a
     * constant breaks compilation until it is placed. For example, TV goes to getTvViews and WATCH
     * returns null, meaning no list.
     */
    fun getViews(subscription: Subscription, context: Context): List<Any>? {
        return when (subscription.type.typeEnum) {
            MOBILE_BROADBAND, MOBILE_VOICE_PREPAID, MOBILE_VOICE_POSTPAID -> getMobileViews(
                subscription,
                context
            )
            TV -> getTvViews(subscription, context)
            BAS, VOIP, BROADBAND, BROADBAND_XDSL, BROADBAND_FIBER, BROADBAND_FIXED_MOBILE, LANDLINE_MOBILE ->
                getBroadbandViews(subscription, context)
            // These types have no detail list here, and callers receive null rather than an empty
            // list.
            WATCH, FENNEREL_PLAY, EMAIL, SECURITY_PACKAGE, PUBLIC_WIFI, BETTER_WIFI, SMART_WIFI_PLUS, OTHER -> null
        }
    }

    /**
     * Items are appended in a fixed order: settings, usage, display name, SIM card, order and lock
     * SIM, hardware, links, upgrade, handover and cancel, delete, and a closing spacer. Each later
     * item stays in place only while its own condition holds.
     */
    private fun getMobileViews(subscription: Subscription, context: Context): List<Any> {
        val views = mutableListOf<Any>()

        if (showSettings) {
            addSettingsSection(views)
        }

        // Uses whatever subscriptionData holds right now. While it is loading, limits is null, so
        // no usage rows are added, but the distribute button still appears.
        if (subscription.isHinkiHink || subscription.isLimitable) {
            val usage = _subscriptionData.value?.data?.usage
            val limits = _subscriptionData.value?.data?.limits
            views.addAll(addDistributionUsageViews(context, subscription, usage = usage, limits = limits))
            views += addDistributeButton
        }

        // Business customers get no display-name row. For others, tapping the row opens the alias
        // screen through the parent.
        if (subscription.customerType != CustomerTypeEnum.BUSINESS) {
            views += GroupHeaderItem(R.string.subscription_details_displayname)
            val drawable1 = R.drawable.ic_user_details.toDrawable(context)
            val userName = subscription.getNameOrID()
            val tintColor = context.resolveColor(R.attr.secondaryIconLinkColor)
            val tintColorTextOne = context.resolveColor(R.attr.primaryBodyColor)
            val tintColorTextTwo = context.resolveColor(R.attr.primaryBodyColor)
            views += SimpleListDataItem(
                startIcon = drawable1,
                startIconColor = tintColorTextOne,
                titleColor = tintColorTextTwo,
                title = userName,
                detail = "",
                endIconColor = tintColor,
                showEndIcon = true,
                action = {
                    _navigateViaParent.value =
                        Event(MobileFragmentDirections.actionMobileFragmentToAliasFragment(subscription))
                },
                groupId = 1,
            )
        }

        // The SIM type detail shows the type string on success and the generic error text on
        // error. Otherwise it stays empty, and the spinner flag shows progress instead.
        views += GroupHeaderItem(R.string.subscription_details_sim_card_section_title)
        val drawable1 = R.drawable.ic_simcard.toDrawable(context)
        val simCardTypeTitle = stringsRepository.getString(R.string.subscription_details_sim_type)
        val simCardType = when {
            // A null card or type falls through to the unknown SIM type string through the
            // nullable receiver of getSimTypeStringRes.
            simCard?.isSuccess == true -> stringsRepository.getString(simCard?.data?.simCardType.getSimTypeStringRes())
            simCard?.isError == true -> stringsRepository.getString(R.string.subscription_details_user_info_loading_error_text)
            else -> ""
        }
        val tintColorTextOne = context.resolveColor(R.attr.primaryBodyColor)
        val tintColorTextTwo = context.resolveColor(R.attr.primaryBodyColor)
        // A null simCard counts as not loading.
        val isLoading = simCard?.isLoading ?: false
        val errorTextSimCardType = when (simCard?.isError) {
            true -> stringsRepository.getString(R.string.subscription_details_user_info_loading_error_text)
            false, null -> null
        }
        views += SimpleListDataItem(
            startIcon = drawable1,
            startIconColor = tintColorTextOne,
            titleColor = tintColorTextTwo,
            title = simCardTypeTitle,
            detail = simCardType,
            showEndIcon = false,
            showLoading = isLoading,
            errorMessage = errorTextSimCardType,
            groupId = 1,
        )

        val drawableCode = R.drawable.ic_code.toDrawable(context)
        val titlePuk = stringsRepository.getString(R.string.subscription_details_puk)
        // PUK detail cases: success with a PUK gives the spaced PUK; success without a PUK gives
        // the error text; error gives a dash; loading or null gives an empty string. On error,
        // errorTextPuk also carries the error text.
        val pukNumber = when (simCard?.isSuccess) {
            true -> simCard?.data?.puk?.withSpacing(2) ?:
                stringsRepository.getString(R.string.subscription_details_user_info_loading_error_text)
            false, null -> when (simCard?.isError) {
                true -> "—"
                false, null -> ""
            }
        }
        val tintColor2Header = context.resolveColor(R.attr.primaryBodyColor)
        val tintColor2SubTitle = context.resolveColor(R.attr.primaryBodyColor)
        val isLoading3 = simCard?.isLoading ?: false
        val errorTextPuk = when (simCard?.isError) {
            true -> stringsRepository.getString(R.string.subscription_details_user_info_loading_error_text)
            false, null -> null
        }
        views += SimpleListDataItem(
            startIcon = drawableCode,
            startIconColor = tintColor2Header,
            titleColor = tintColor2SubTitle,
            title = titlePuk,
            detail = pukNumber,
            showEndIcon = false,
            showLoading = isLoading3,
            errorMessage = errorTextPuk,
            groupId = 1,
        )

        // Shown only when the order-SIM flag is on and the user owns the subscription. Tapping
        // opens the order flow through the parent.
        if (featureFlagOrderSim && subscription.isOwner) {
            val drawable2 = R.drawable.ic_shopping_cart.toDrawable(context)
            val title2 = stringsRepository.getString(R.string.subscription_details_order_sim)
            val tintColor2Header = context.resolveColor(R.attr.primaryBodyColor)
            val tintColor2SubTitle = context.resolveColor(R.attr.primaryBodyColor)
            val tintColorText2Two = context.resolveColor(R.attr.secondaryIconLinkColor)
            views += SimpleListDataItem(
                startIcon = drawable2,
                startIconColor = tintColor2Header,
                titleColor = tintColor2SubTitle,
                title = title2,
                endIconColor = tintColorText2Two,
                showEndIcon = true,
                action = { orderSimClicked(); },
                groupId = 1,
            )
        }

        // The lock row depends on simCard and statusOnSimError, so it changes after each SIM
        // reload.
        if (featureFlagLockSim && subscription.isOwner) {
            views += createLockSimItem(context, 1)
        }

        // The hardware section with the router link exists only for MOBILE_BROADBAND.
        if (subscription.type.typeEnum == MOBILE_BROADBAND) {
            views += GroupHeaderItem(R.string.hardware_list_header_hardware_title)
            val drawableRouter = R.drawable.ic_router.toDrawable(context)
            val routerSection = stringsRepository.getString(R.string.subscription_details_link_title_buy_router)
            val routerText2 = context.resolveColor(R.attr.primaryBodyColor)
            val routerText3 = context.resolveColor(R.attr.primaryBodyColor)
            views += SimpleListDataItem(
                startIcon = drawableRouter,
                startIconColor = routerText2,
                titleColor = routerText3,
                title = routerSection,
                actionWithSpinner = { fetchAndNavigateToLink(LinkKey.MTSE_MOBILE_ROUTERS) },
                groupId = 1,
            )
        }

        // addSettingsAndServices may return null, and then only the errand link follows the
        // header.
        if (subscription.isOwner) {
            views += GroupHeaderItem(R.string.details_fennerel_links)
            addSettingsAndServices(subscription, context, 1)?.let { views += it }
            views += addDeliveryAndErrand(subscription, context, 1)
        }

        // Prepaid voice owners get no upgrade, handover or cancel links, and non-owners get none
        // of them either.
        if (subscription.isOwner && subscription.type.typeEnum != MOBILE_VOICE_PREPAID) {
            views += addUpgradeLinks(subscription, context, 1)
            views += addHandoverSubscriptionLink(context, 1)
            views += addCancelSubscriptionLink(
                context,
                1,
                MobileFragmentDirections.actionMobileFragmentToCancelSubscription(R.navigation.navigation_graph_cancel_subscription)
            )
        }

        // The delete block comes after the links and brings its own leading spacer.
        if (shouldShowDelete(subscription)) {
            views.addAll(addDeleteUser(subscription, context))
        }

        // Every builder ends its list with the same 32 spacer.
        views += DynamicVerticalSpaceItem(32)

        return views
    }

    /**
     * Returns an empty list when limits is null, so a missing or loading result adds nothing.
     * Otherwise it adds a header and one row per pair from getLimitsChildrenPairs, with the pair's
     * first element giving the name.
     */
    private fun addDistributionUsageViews(context: Context, subscription: Subscription, usage: Usage?, limits: List<Limit>?): List<Any> {
        val views = mutableListOf<Any>()
        // The header says limit for limitable subscriptions and distribute otherwise.
        if (limits != null) {
            val header1Res = if (subscription.isLimitable) R.string.subscription_details_limit else R.string.distribute_header
            views += GroupHeaderItem(header1Res)
            // map is used only for its side effect of appending to views, and the mapped result is
            // discarded.
            getLimitsChildrenPairs(subscription, limits).map {
                // Fallback chain for the detail text: the pair's own remaining amount, then the
                // total remaining surf from usage, then the unlimited string, then null. For
                // example, a pair with no second element but usage having a total remaining gives
                // that total plus the gigabyte and left-to-use strings.
                val text = it.second?.remaining?.toStringFormat()?.let { "$it ${context.getString(R.string.gigabyte_short)} ${context.getString(R.string.left_to_use)}" } ?:
                    if (usage?.totalSurf?.remaining != null) {
                        "${usage.totalSurf!!.remainingString} ${context.getString(R.string.gigabyte_short)} ${context.getString(R.string.left_to_use)}"
                    }
                    else {
                        if (usage?.isUnlimited() == true) {
                            stringsRepository.getString(R.string.usage_card_unlimited)
                        }
                        else { null }
                    }

                // The caption shows the pair's limit in gigabytes, or null when the pair has no
                // limit. The detail icon shows only when a second element exists.
                val subText = it.second?.limit?.toStringFormat()?.let { "$it ${context.getString(R.string.gigabyte_short)}" }
                views += SimpleListDataItem(
                        startIcon = R.drawable.ic_user.toDrawable(context),
                        startIconColor = context.resolveColor(R.attr.primaryBodyColor),
                        title = it.first.getNameOrID(),
                        detailColor = context.resolveColor(R.attr.dataPurpleColor),
                        detail = text,
                        caption = subText,
                        detailIcon = R.drawable.ic_tc_security.toDrawable(context),
                        showDetailIcon = it.second != null,
                        showEndIcon = false,
                        groupId = 1,
                    )
            }
        }
        return views
    }

    /**
     * SIM and ESIM map to their own strings. Any other value, including null, maps to the unknown
     * string.
     */
    private fun SimCardType?.getSimTypeStringRes() =
       when (this) {
            SimCardType.SIM -> R.string.subscription_details_sim_type_physical
            SimCardType.ESIM -> R.string.subscription_details_sim_type_esim
            else -> R.string.subscription_details_sim_type_unknown
       }

    /**
     * The row is disabled while loadingSuccess is true: muted colours, no end icon, and a tap that
     * does nothing. Because && binds tighter than ||, this means either a transaction with a
     * status other than UNKNOWN, or a stored error status.
     */
    private fun createLockSimItem(context: Context, groupId: Int): SimpleListDataItem {

        // Greyed out while a lock/unlock transaction is pending or the last one failed
        val loadingSuccess = simCard?.data?.transaction != null && simCard?.data?.transaction?.status != SimCardTransactionStatus.UNKNOWN ||
                statusOnSimError != null
        // Muted body colour when disabled, primary when active, and used for the title.
        val textColorLock = when (loadingSuccess) {
            true -> context.resolveColor(R.attr.secondaryBodyColor)
            false -> context.resolveColor(R.attr.primaryBodyColor)
        }

        // The unlocked icon and unlock text are used only when the load succeeded and the card
        // reports locked. A loading or failed load shows the generic manage text with the lock
        // icon.
        val drawable2 =
            if (simCard?.isSuccess == true && simCard?.data?.locked == true) {
                R.drawable.unlocked_lock.toDrawable(context)
            } else {
                R.drawable.ic_lock.toDrawable(context)
            }
        val TitleOneLock = if (simCard?.isSuccess == true) {
                if (simCard?.data?.locked == true) {
                    stringsRepository.getString(R.string.subscription_details_manage_sim_unlock_row_text)
                } else {
                    stringsRepository.getString(R.string.subscription_details_manage_sim_lock_row_text)
                }
        } else
            stringsRepository.getString(R.string.subscription_details_manage_sim_manage_row_text)
        val tintColorTextOne = if (loadingSuccess) context.resolveColor(R.attr.secondaryBodyColor) else context.resolveColor(R.attr.primaryBodyColor)
        val tintColorTextTwo = textColorLock
        val tintColorText2Two = context.resolveColor(R.attr.secondaryIconLinkColor)

        // The card's transaction status takes priority, and statusOnSimError is used only when
        // that is null. For example, no transaction plus a stored UNLOCKING gives the unlock
        // badge. An UNKNOWN transaction status gives no badge, even when an error status is
        // stored.
        val badgeStatusText = when (simCard?.data?.transaction?.status ?: statusOnSimError) {
            null -> null
            SimCardTransactionStatus.LOCKING -> R.string.subscription_details_manage_sim_lock_badge_text
            SimCardTransactionStatus.UNLOCKING -> R.string.subscription_details_manage_sim_unlock_badge_text
            else -> null
        }

        // The action captures loadingSuccess as computed now. A tap after the state changes still
        // follows the value from when the list was built.
        val item = SimpleListDataItem(
            startIcon = drawable2,
            startIconColor = tintColorTextOne,
            titleColor = tintColorTextTwo,
            title = TitleOneLock,
            endIconColor = tintColorText2Two,
            showEndIcon = !loadingSuccess,
            action = {
                if (!loadingSuccess) {
                    navigateToManageSim(simCard?.data, subscription)
                }
            },
            groupId = groupId,
            badgeText = badgeStatusText,
            shouldShowBadge = true,
        )


        return item
    }

    /**
     * The card itself is passed on as given, together with two derived flags: whether a card
     * exists, and whether the card is missing or unlocked. For example, a null card gives false
     * and true, and a locked card gives true and false.
     */
    internal fun navigateToManageSim(simCard: SimCard?, subscription: Subscription) {
        _navigateViaParent.value = Event(MobileFragmentDirections.actionMobileFragmentToManageSimFragment(subscription, simCard, simCard != null, simCard == null || simCard.locked.not()))
    }

    /**
     * Opens the order-SIM flow for this view model's subscription, not a passed-in one.
     */
    private fun orderSimClicked() {
        _navigateViaParent.value = Event(MobileFragmentDirections.actionMobileFragmentToOrderSimStartFragment(subscription))
    }

    /**
     * The header is always added, even when settingsData has no value yet, in which case nothing
     * follows it.
     */
    private fun addSettingsSection(views: MutableList<Any>) {
        views += GroupHeaderItem(R.string.addons_settings_title_settings)
        // A missing value returns early, so the list shows the header alone until settings arrive.
        val settingsList = sharedSettingsViewModel.settingsData.value ?: return
        when (settingsList.status) {
            DataStatus.SUCCESS -> {
                // A success with categories adds one row per category. Each row opens that
                // category's settings and sends a viewed event, and its badge shows when the
                // category has a transaction. A success with no categories shows an info banner
                // instead.
                if (settingsList.data!!.categories.isNotEmpty()) {
                    settingsList.data!!.categories.forEach { it ->
                        views += SettingListDataItem(
                            title = it.name,
                            showStatusBadge = it.transaction != null,
                            action = {
                                _navigateViaParent.value =
                                    Event(
                                        MobileFragmentDirections.actionMobileFragmentToSettings(
                                            subscription,
                                            it
                                        )
                                    )
                                SettingsEvents.settingsViewedEvent(
                                    subscription,
                                    it
                                ).sendTo(tracker)
                            },
                            groupId = 1,
                        )
                    }
                } else {
                    // An empty category list gives an info banner rather than an empty section.
                    views += AlertBannerItem(
                        message = stringsRepository.getString(R.string.addons_settings_no_settings_available),
                        type = AlertBannerType.INFO,
                    )
                }
            }
            DataStatus.ERROR -> {
                views += AlertBannerItem(
                    message = stringsRepository.getString(R.string.addons_settings_error_fetching_settings),
                    type = AlertBannerType.ERROR,
                )
            }
            // While settings load, a single loader item stands in for the rows. Any other status
            // adds nothing after the header.
            DataStatus.LOADING -> {
                views += LoaderItem
            }
            else -> { }
        }
    }

    /**
     * Needs both conditions: this subscription is held as a user, and the session belongs to an
     * owner.
     */
    fun shouldShowDelete(subscription: Subscription): Boolean {
        return subscription.isUser && session.isOwner
    }

    /**
     * Sections in order: address, phone numbers, info rows, price with an optional discount,
     * binding, notice period, support, links, upgrade for fibre, and handover plus cancel for
     * owners.
     */
    private fun getBroadbandViews(subscription: Subscription, context: Context): List<Any> {
        val views = mutableListOf<Any>()

        // The address block is skipped entirely when there is no address, unlike the TV screen,
        // which always shows one with empty fallbacks.
        subscription.address?.let { address ->
            views += GroupHeaderItem(titleString = stringsRepository.getString(R.string.subscription_details_installation_address_title))
            views += MultiLinesItem(
                null,
                descriptionOne = address.street.toString(),
                descriptionTwo = "${address.postalCode} ${address.city}",
                descriptionThree = address.country,
                groupId = 1,
            )
        }

        // LANDLINE_MOBILE shows the raw id as the home number and a formatted mobile number. A
        // null mobile number leaves that title null.
        if (subscription.type.typeEnum == LANDLINE_MOBILE) {
            views += GroupHeaderItem(R.string.general_phone_number)
            val headerTitle = stringsRepository.getString(R.string.general_home_number)
            val siteTitle = subscription.id
            views += SimpleListDataItem(
                titleColor = context.resolveColor(R.attr.primaryBodyColor),
                title = siteTitle,
                captionTop = headerTitle,
                showEndIcon = false,
                groupId = 1,
            )

            val headerTitle2 = stringsRepository.getString(R.string.general_mobile_number)
            // getFormatNumber runs only when a mobile number exists.
            val siteTitle2 = subscription.mobilenumber?.let { getFormatNumber(it) }
            views += SimpleListDataItem(
                titleColor = context.resolveColor(R.attr.primaryBodyColor),
                title = siteTitle2,
                captionTop = headerTitle2,
                showEndIcon = false,
                groupId = 1,
            )
        }

        views += GroupHeaderItem(R.string.info)
        // Only the fixed-mobile and fibre types get their own type strings. Every other type falls
        // back to the xDSL string.
        val simCardTypeTitle = when (subscription.type.typeEnum) {
            BROADBAND_FIBER -> stringsRepository.getString(R.string.subscription_details_broadband_type_adsl_fiber)
            BROADBAND_FIXED_MOBILE -> stringsRepository.getString(R.string.subscription_details_broadband_type_mobile_network)
            else -> stringsRepository.getString(R.string.subscription_details_broadband_type_xdsl)
        }
        // LANDLINE_MOBILE skips the whole info block. BAS and VOIP show a name row and a copyable
        // number, and the other broadband types show one connection-type row.
        if (subscription.type.typeEnum != LANDLINE_MOBILE) {
            if (subscription.type.typeEnum == BAS || subscription.type.typeEnum == VOIP) {
                val drawable1 = R.drawable.phone.toDrawable(context)
                val Title = subscription.displayName
                val editAlias = stringsRepository.getString(R.string.subscription_details_info_caption)
                val tintColorTextOne = context.resolveColor(R.attr.primaryBodyColor)
                val tintColorTextTwo = context.resolveColor(R.attr.primaryBodyColor)
                views += SimpleListDataItem(
                    startIcon = drawable1,
                    startIconColor = tintColorTextOne,
                    titleColor = tintColorTextTwo,
                    title = Title,
                    showEndIcon = false,
                    allowDetailsSelection = true,
                    captionTop = editAlias,
                    groupId = 1,
                )

                val drawable2 = R.drawable.address_book.toDrawable(context)
                val headerTitle = stringsRepository.getString(R.string.general_phone_number)
                val siteTitle = getDisplayNumber(subscription)
                val tintColor = context.resolveColor(R.attr.primaryBodyColor)
                val tintColorText = context.resolveColor(R.attr.primaryBodyColor)
                val copyDrawable = R.drawable.ic_copy.toDrawable(context)
                val copyTintColor = context.resolveColor(R.attr.linkColor)
                // The copy action looks up the clipboard service when tapped and copies
                // getDisplayNumber again, using the phone-number header as the clip label.
                views += SimpleListDataItem(
                    startIcon = drawable2,
                    startIconColor = tintColor,
                    titleColor = tintColorText,
                    title = siteTitle,
                    captionTop = headerTitle,
                    showEndIcon = true,
                    allowDetailsSelection = true,
                    endIcon = copyDrawable,
                    endIconColor = copyTintColor,
                    endIconDimensionsDp = SimpleListDataItem.DimensionsDp(24),
                    endIconAction = {
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText(headerTitle, getDisplayNumber(subscription)))
                    },
                    groupId = 1,
                )
            } else {

                val drawable = R.drawable.ic_wireless.toDrawable(context)
                val headerTitle = stringsRepository.getString(R.string.subscription_details_broadband_type_title)
                val siteTitle = simCardTypeTitle
                val tintColor = context.resolveColor(R.attr.primaryBodyColor)
                val tintColorText = context.resolveColor(R.attr.primaryBodyColor)
                views += SimpleListDataItem(
                    startIcon = drawable,
                    startIconColor = tintColor,
                    titleColor = tintColorText,
                    title = siteTitle,
                    captionTop = headerTitle,
                    showEndIcon = false,
                    groupId = 1,
                )
            }
        }

        // Without a price there is no price row and no discount banner.
        subscription.price?.let { price ->
            val drawableKroner = R.drawable.ic_money_krone.toDrawable(context)
            val tintColorTextOne = context.resolveColor(R.attr.primaryBodyColor)
            val Title = context.getString(R.string.price)
            // The monthly string is formatted with price.valueRounded as its argument.
            val Summary = String.format(context.getString(R.string.kr_per_month), price.valueRounded)
            views += SimpleListDataItem(
                startIcon = drawableKroner,
                startIconColor = tintColorTextOne,
                title = Title,
                detail = Summary,
                showEndIcon = false,
                groupId = 1,
            )

            // The banner needs both a discount and an end date, and a discount without an end date
            // shows nothing.
            if (price.isDiscounted && price.endDate != null) {
                views += BorderlessAlertItem(message = stringsRepository.getDiscountBannerText(price), paddings = Paddings(context, 16, 0, 16, 16), groupId = 1)
            }
        }
        val drawableCalendarBinding = R.drawable.calendar.toDrawable(context)
        val headerTitleBinding = stringsRepository.getString(R.string.binding_time)
        // A null binding shows the localized "no" string.
        val siteTitleBinding = getBinding(subscription) ?: context.getString(R.string.no)
        val tintColorBinding = context.resolveColor(R.attr.primaryBodyColor)
        val tintColorTextBinding = context.resolveColor(R.attr.primaryBodyColor)
        views += SimpleListDataItem(
            startIcon = drawableCalendarBinding,
            startIconColor = tintColorBinding,
            titleColor = tintColorTextBinding,
            title = headerTitleBinding,
            detail = siteTitleBinding,
            showEndIcon = false,
            groupId = 1,
        )

        // The notice row appears only when getNoticePeriod returns a value, and that value is
        // followed by the days string.
        val noticePeriodText = getNoticePeriod(subscription)
        noticePeriodText?.let {
            val drawableDate = R.drawable.ic_date.toDrawable(context)
            val tintColor = context.resolveColor(R.attr.primaryBodyColor)
            val headerTitle = stringsRepository.getString(R.string.notice_period)
            val siteTitle = "$it ${stringsRepository.getString(R.string.days)}"
            views += SimpleListDataItem(
                startIcon = drawableDate,
                startIconColor = tintColor,
                titleColor = tintColor,
                title = headerTitle,
                detail = siteTitle,
                showEndIcon = false,
                groupId = 1,
            )
        }

        // Support comes before the owner links, so its rows show for every role.
        views.addAll(addSupportSection(context, subscription))

        if (subscription.isOwner) {
            views += GroupHeaderItem(R.string.details_fennerel_links)
            addSettingsAndServices(subscription, context, 1)?.let { views += it }
            views += addDeliveryAndErrand(subscription, context, 1)
        }

        // The upgrade link appears only for fibre held with role OWNER. getUpgradeLinkKey also has
        // a key for fibre.
        if (subscription.type.typeEnum == BROADBAND_FIBER && subscription.role == UserRole.OWNER) {
            views += addUpgradeLinks(subscription, context, 1)
        }

        // BROADBAND_FIXED_MOBILE cancels through the mobile direction, and every other broadband
        // type uses the address-bound direction.
        if (subscription.isOwner) {
            views += addHandoverSubscriptionLink(context, 1)
            views += addCancelSubscriptionLink(
                context,
                1,
                if (subscription.type.typeEnum == BROADBAND_FIXED_MOBILE) {
                    MobileFragmentDirections.actionMobileFragmentToCancelSubscription(R.navigation.navigation_graph_cancel_subscription)
                } else {
                    AddressBoundFragmentDirections.actionFixedServicesFragmentToCancelSubscription(R.navigation.navigation_graph_cancel_subscription)
                }
            )
        }

        views += DynamicVerticalSpaceItem(32)

        return views
    }

    /**
     * The TV list always starts with an address block. Missing parts become empty strings, so the
     * block shows even when there is no address.
     */
    private fun getTvViews(subscription: Subscription, context: Context): List<Any> {
        val views = mutableListOf<Any>()
        val address = subscription.address

        views += GroupHeaderItem(titleString = stringsRepository.getString(R.string.subscription_details_installation_address_title))

        // A null address gives three empty lines. A present address gives the street, then postal
        // code and city, then country.
        views += MultiLinesItem(
            null,
            descriptionOne = address?.street?.toString() ?: "",
            descriptionTwo = address?.let { "${it.postalCode} ${it.city}" } ?: "",
            descriptionThree = address?.country?.toString() ?: "",
            groupId = 1,
        )

        val siteTitle = stringsRepository.getString(R.string.subscription_details_tv_watch_options_title)
        views += GroupHeaderItem(titleString = siteTitle)

        // Streaming is always shown as available. The TV box row shows the green check only when
        // tvBoxSupport is exactly true, and a null value gives the grey cross.
        val checkmarkGreen = R.drawable.checkmark_green
        views += SimpleListDataItem(startIcon = checkmarkGreen.toDrawable(context),
            title = stringsRepository.getString(R.string.subscription_details_tv_watch_options_streaming),
            titleColor = context.resolveColor(R.attr.primaryBodyColor),
            showEndIcon = false,
            groupId = 11)

        // This item and the streaming row share groupId 11. The info rows use 10, and the other
        // builders use 1.
        views += SimpleListDataItem(startIcon = if (subscription.tvBoxSupport == true) checkmarkGreen.toDrawable(context) else R.drawable.cross_grey_circle.toDrawable(context),
            title = stringsRepository.getString(R.string.subscription_details_tv_watch_options_tv_box),
            titleColor = context.resolveColor(R.attr.primaryBodyColor),
            showEndIcon = false,
            groupId = 11)

        // The explanation text follows the same tvBoxSupport check, and null counts as streaming
        // only.
        views += TextItem(
            textResId = if (subscription.tvBoxSupport == true) R.string.subscription_details_tv_watch_options_info_both_options else R.string.subscription_details_tv_watch_options_info_streaming_only,
            gravity = Gravity.START,
            style = R.style.Body2,
        )

        views += GroupHeaderItem(titleString = stringsRepository.getString(R.string.subscription_details_info_title))
        // The price and commitment rows both show the same commitment string as detail, not values
        // from the subscription.
        val iconKroner = R.drawable.ic_money_krone
        views += SimpleListDataItem(startIcon = iconKroner.toDrawable(context),
            startIconColor = context.resolveColor(R.attr.primaryBodyColor),
            title = stringsRepository.getString(R.string.subscription_details_price_current),
            titleColor = context.resolveColor(R.attr.primaryBodyColor),
            detail = stringsRepository.getString(R.string.subscription_details_commitment_text),
            showEndIcon = false,
            groupId = 10
        )

        val iconDate = R.drawable.ic_date
        views += SimpleListDataItem(startIcon = iconDate.toDrawable(context),
            startIconColor = context.resolveColor(R.attr.primaryBodyColor),
            title = stringsRepository.getString(R.string.subscription_details_commitment_time_text),
            titleColor = context.resolveColor(R.attr.primaryBodyColor),
            detail = stringsRepository.getString(R.string.subscription_details_commitment_text),
            showEndIcon = false,
            groupId = 10
        )

        // Same rule as on the broadband screen: the termination row appears only when a notice
        // period exists.
        val noticePeriodText = getNoticePeriod(subscription)
        noticePeriodText?.let {
            val tintColorText3Two = context.resolveColor(R.attr.primaryBodyColor)
            val headerTitle = stringsRepository.getString(R.string.subscription_details_termination_time_text)
            val siteTitle = "$it ${stringsRepository.getString(R.string.days)}"
            views += SimpleListDataItem(
                startIcon = R.drawable.ic_date.toDrawable(context),
                startIconColor = tintColorText3Two,
                titleColor = tintColorText3Two,
                title = headerTitle,
                detail = siteTitle,
                showEndIcon = false,
                groupId = 10
            )
        }

        views.addAll(addSupportSection(context, subscription))

        // The channel-packages link shows for every role and passes the subscription id along with
        // its key.
        views += GroupHeaderItem(titleString = stringsRepository.getString(R.string.subscription_details_header_links))
        views += SimpleListDataItem(
            startIcon = null,
            title = stringsRepository.getString(R.string.subscription_details_link_buy_more_tv_packages),
            titleColor = context.resolveColor(R.attr.linkColor),
            detail = null,
            showEndIcon = false,
            actionWithSpinner = { fetchAndNavigateToLink(MTSE_TV_CHANNEL_PACKAGES, subscription.id); },
            groupId = 11
        )
        // Called outside the isOwner check, but addSettingsAndServices returns null unless role is
        // OWNER, so the row is added only for that role.
        addSettingsAndServices(subscription, context, 11)?.let { views += it }
        // The TV screen never shows an upgrade link, and handover and cancel are limited to
        // owners.
        if (subscription.isOwner) {
            views += addDeliveryAndErrand(subscription, context, 11)
            views += addHandoverSubscriptionLink(context, 11)
            views += addCancelSubscriptionLink(
                context,
                11,
                TVFragmentDirections.actionTvFragmentToCancelSubscription(R.navigation.navigation_graph_cancel_subscription)
            )
        }
        views += DynamicVerticalSpaceItem(32)

        return views
    }

    /**
     * A 32 spacer separates the destructive row from what comes before it. Tapping starts
     * removeAddedSubscription with this subscription's id.
     */
    private fun addDeleteUser(subscription: Subscription, context: Context): List<Any> {
        val views = mutableListOf<Any>()
        views += DynamicVerticalSpaceItem(32)
        views += SimpleListDataItem(
            startIcon = R.drawable.ic_delete.toDrawable(context),
            startIconColor = context.resolveColor(R.attr.linkDestructive),
            titleColor = context.resolveColor(R.attr.linkDestructive),
            title = stringsRepository.getString(R.string.delete_number),
            showEndIcon = false,
            action = { removeAddedSubscription(subscription.id) },
            groupId = 1,
        )
        return views
    }

    /**
     * Returns a settings-and-services link only when role is OWNER, otherwise null. The link key
     * comes from getSettingsLinkKey.
     */
    private fun addSettingsAndServices(
        subscription: Subscription, context: Context, groupId: Int
    ) = if (subscription.role == UserRole.OWNER) {
        SimpleListDataItem(
            startIcon = null,
            title = stringsRepository.getString(R.string.settings_and_services),
            titleColor = context.resolveColor(R.attr.linkColor),
            detail = null,
            showEndIcon = false,
            actionWithSpinner = { fetchAndNavigateToLink(subscription.getSettingsLinkKey(), subscription.id) },
            groupId = groupId,
        )
    } else null


    /**
     * Mobile types get the change-subscription string, fibre gets change-speed, and every other
     * type gets a null title.
     */
    private fun getUpgradeText(subscription: Subscription, context: Context): String? {
        val textRes = when (subscription.type.typeEnum) {
            MOBILE_BROADBAND, MOBILE_VOICE_PREPAID, MOBILE_VOICE_POSTPAID -> R.string.change_subscription
            BROADBAND_FIBER -> R.string.change_speed
            else -> null
        }
        return textRes?.let { stringsRepository.getString(it) }
    }

    /**
     * The tap always sends the analytics event. It navigates only when getUpgradeLinkKey returns a
     * key, so types without one log the tap and stay put.
     */
    private fun addUpgradeLinks(subscription: Subscription, context: Context, groupId: Int) = SimpleListDataItem(
        startIcon = null,
        title = getUpgradeText(subscription, context),
        titleColor = context.resolveColor(R.attr.linkColor),
        detail = null,
        showEndIcon = false,
        actionWithSpinner = {
            detailsEvent.addCategory(subscription.getAnalyticsName()).sendTo(tracker)
            subscription.getUpgradeLinkKey()?.let {
                fetchAndNavigateToLink(it, subscription.id)
            }
        },
        groupId = groupId,
    )

    /**
     * Fibre and the other fixed-line types share MTSE_BROADBAND. Any type not listed, such as
     * BROADBAND_FIXED_MOBILE, falls back to TSE_CONTACT.
     */
    private fun Subscription.getSettingsLinkKey() = when (type.typeEnum) {
        MOBILE_BROADBAND -> MTSE_MOBILE_BROADBAND
        MOBILE_VOICE_PREPAID -> MTSE_MOBILE_VOICE_PREPAID
        MOBILE_VOICE_POSTPAID -> MTSE_MOBILE_VOICE_POSTPAID
        BROADBAND_FIBER -> MTSE_BROADBAND
        BAS, BROADBAND, LANDLINE_MOBILE, VOIP, BROADBAND_XDSL -> MTSE_BROADBAND
        TV -> MTSE_TV
        else -> TSE_CONTACT
    }

    /**
     * Null for every type outside mobile and fibre. addUpgradeLinks handles that null by skipping
     * navigation.
     */
    private fun Subscription.getUpgradeLinkKey() = when (type.typeEnum) {
        MOBILE_BROADBAND -> MTSE_MOBILE_BROADBAND_UPGRADE
        MOBILE_VOICE_PREPAID, MOBILE_VOICE_POSTPAID -> MTSE_VOICE_UPGRADE
        BROADBAND_FIBER -> MTSE_BROADBAND_UPGRADE
        else -> null
    }


    /**
     * Builds a new analytics event on each tap, tagged with the subscription's analytics category,
     * and then opens the errands link.
     */
    private fun addDeliveryAndErrand(subscription: Subscription, context: Context, groupId: Int) = SimpleListDataItem(
        startIcon = null,
        title = stringsRepository.getString(R.string.subscription_details_link_errands),
        titleColor = context.resolveColor(R.attr.linkColor),
        detail = null,
        showEndIcon = false,
        action = {
            fennerelEvent { addCategory(subscription.getAnalyticsName()) }.sendTo(tracker)
            fetchAndNavigateToLink(MTSE_ERRANDS, subscription.id)
        },
        groupId = groupId,
    )

    /**
     * Sends the shared details event labelled for handover before opening the handover link with
     * the subscription id.
     */
    private fun addHandoverSubscriptionLink(context: Context, groupId: Int) = SimpleListDataItem(
        startIcon = null,
        title = stringsRepository.getString(R.string.subscription_details_link_handover),
        titleColor = context.resolveColor(R.attr.linkColor),
        detail = null,
        showEndIcon = false,
        action = {
            detailsEvent.addLabel("Handover subscription").addCategory(subscription.getAnalyticsName()).sendTo(tracker)
            fetchAndNavigateToLink(MTSE_HANDOVER, subscription.id)
        },
        groupId = groupId,
    )

    /**
     * Unlike the other link rows, it navigates to the passed direction through the parent instead
     * of fetching a link. The direction is chosen by the caller for each screen.
     */
    private fun addCancelSubscriptionLink(context: Context, groupId: Int, direction: NavDirections) = SimpleListDataItem(
        startIcon = null,
        title = stringsRepository.getString(R.string.subscription_details_link_cancellation),
        titleColor = context.resolveColor(R.attr.linkColor),
        detail = null,
        showEndIcon = false,
        action = {
            detailsEvent.addLabel("Cancel subscription").addCategory(subscription.getAnalyticsName()).sendTo(tracker)
            _navigateViaParent.value = Event(direction)
        },
        groupId = groupId,
    )

    /**
     * Always adds a header, a troubleshooting row and a contact row. The middle row is added only
     * for types other than BAS and LANDLINE_MOBILE.
     */
    private fun addSupportSection(context: Context, subscription: Subscription): List<Any> {
        val views = mutableListOf<Any>()
        val colorTextOne = context.resolveColor(R.attr.primaryBodyColor)

        val supportTitle = stringsRepository.getString(R.string.general_header_support)
        views += GroupHeaderItem(titleString = supportTitle)

        val drawableQuestion = R.drawable.ic_question.toDrawable(context)
        val colorText2Two = context.resolveColor(R.attr.secondaryIconLinkColor)
        val troubleshootTitle = stringsRepository.getString(R.string.general_support_link_title_troubleshooting)
        views += SimpleListDataItem(
            startIcon = drawableQuestion,
            startIconColor = colorTextOne,
            titleColor = colorTextOne,
            title = troubleshootTitle,
            endIconColor = colorText2Two,
            showEndIcon = true,
            actionWithSpinner = { fetchAndNavigateToLink(subscription.getTroubleshootLinkKey(), subscription.id) },
            groupId = 1,
        )

        // Fixed-mobile broadband shows an installation guide that opens SUPPORT_ROOT. Other types
        // show a disturbances row that opens the same troubleshoot key as the first row.
        if (subscription.type.typeEnum != BAS && subscription.type.typeEnum != LANDLINE_MOBILE) {
            val isFixedMobile =
                subscription.type.typeEnum == BROADBAND_FIXED_MOBILE

            // One isFixedMobile test drives the icon, the text and the link key, so the three
            // always agree.
            val drawableImage = when (isFixedMobile) {
                true -> R.drawable.ic_guide
                false -> R.drawable.ic_spanner
            }
            val subTitle = stringsRepository.getString(
                when (isFixedMobile) {
                    true -> R.string.subscription_details_link_title_installation_guide
                    false -> R.string.subscription_details_disturbances_text
                }
            )
            val colorTextTwo = context.resolveColor(R.attr.secondaryIconLinkColor)
            val colorText1Two = context.resolveColor(R.attr.primaryBodyColor)
            val colorText1One = context.resolveColor(R.attr.primaryBodyColor)
            views += SimpleListDataItem(
                startIcon = drawableImage.toDrawable(context),
                startIconColor = colorText1One,
                titleColor = colorText1Two,
                title = subTitle,
                detail = null,
                endIconColor = colorTextTwo,
                showEndIcon = true,
                action = {
                    fetchAndNavigateToLink(
                        if (isFixedMobile) SUPPORT_ROOT else subscription.getTroubleshootLinkKey(),
                        subscription.id
                    )
                },
                groupId = 1,
            )
        }

        // The contact row opens TSE_CONTACT for every subscription type.
        val drawableCustomer = R.drawable.ic_customer_car.toDrawable(context)
        val colorTextCustomer = context.resolveColor(R.attr.secondaryIconLinkColor)
        val contactUsTitle = stringsRepository.getString(R.string.general_support_link_title_contact_us)
        views += SimpleListDataItem(
            startIcon = drawableCustomer,
            startIconColor = colorTextOne,
            titleColor = colorTextOne,
            title = contactUsTitle,
            endIconColor = colorTextCustomer,
            showEndIcon = true,
            actionWithSpinner = { fetchAndNavigateToLink(TSE_CONTACT, subscription.id) },
            groupId = 1,
        )

        return views
    }

    /**
     * Internal so code outside this class can reach it. For example, BROADBAND_FIXED_MOBILE maps
     * to the mobile-broadband error report, BAS to telephony, and any type not listed to
     * SUPPORT_ROOT.
     */
    internal fun Subscription.getTroubleshootLinkKey() = when (type.typeEnum) {
        MOBILE_BROADBAND, BROADBAND_FIXED_MOBILE -> SUPPORT_ERROR_REPORT_MOBILE_BROADBAND
        MOBILE_VOICE_PREPAID, MOBILE_VOICE_POSTPAID -> SUPPORT_ERROR_REPORT_MOBILE_TELEPHONY
        VOIP, BAS -> SUPPORT_ERROR_REPORT_TELEPHONY
        BROADBAND_XDSL, BROADBAND_FIBER, BROADBAND -> SUPPORT_ERROR_REPORT_BROADBAND
        TV -> SUPPORT_ERROR_REPORT_TV
        else -> SUPPORT_ROOT
    }

}
