/*
 * Drives the home screen's subscriptions tab by gathering subscriptions, benefits, campaigns,
 * recommendations, a free top-up, read-only family data and notifications into one Content
 * snapshot, then flattening it into a list of screen items. initialize runs once: it starts the
 * collector that turns each Content state into dataItems, then begins the first fetch.
 * updateContent reuses each part of the last successful Content unless a flag forces a new
 * request. Per-subscription usage is loaded afterwards, either one value at a time through
 * usageChannel into subscriptionDetails, or as a growing map in subscriptionDetailsList. These
 * fetches also push badge updates for the subscriptions, offers and invoices tabs, while
 * soft-nudge dismissals and hidden campaigns are stored in app preferences.
 */
package com.fennerel.app.views.home.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.fennerel.app.data.repository.AccountRepository
import com.fennerel.app.data.repository.CMSRepository
import com.fennerel.app.data.repository.ExtraSurfRepository
import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.OffersRepository
import com.fennerel.app.data.repository.SubscriptionDetailsRepository
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.data.repository.transaction.FreeTopUpTransactionRepository
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.views.BaseViewModel
import com.fennerel.app.views.BottomBarBadgeManager
import com.fennerel.app.views.BottomBarBadgeManager.BottomTabBadgeUpdate
import com.fennerel.app.views.ext.preloadImage
import com.fennerel.app.views.home.HomeActivity
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.Event
import com.fennerel.commonCore.TimeMeasure
import com.fennerel.commonCore.extensions.combine3
import com.fennerel.commonCore.extensions.combine7
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.latestOrNull
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.commonUI.ThemedContext
import com.fennerel.commonUI.resolveColor
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.BirthdayCelebration
import com.fennerel.domain.FeatureToggle
import com.fennerel.domain.FreeTopUp
import com.fennerel.domain.FreeTopUpTransaction
import com.fennerel.domain.InvoiceStatus
import com.fennerel.domain.LinkKey
import com.fennerel.domain.Session
import com.fennerel.domain.SoftUpdateNudge
import com.fennerel.domain.Spacing
import com.fennerel.domain.SubscriptionSuperType
import com.fennerel.domain.SubscriptionVisibility
import com.fennerel.domain.api.Area
import com.fennerel.domain.api.Notifications
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionDetails
import com.fennerel.domain.api.getNameOrID
import com.fennerel.domain.api.isHinkiHink
import com.fennerel.domain.api.isMobile
import com.fennerel.domain.debug.DebugSubscriptionFilter
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.domain.readonly.ReadonlyResp
import com.fennerel.domain.fennerel_life.Benefit
import com.fennerel.domain.fennerel_life.Benefits
import com.fennerel.domain.fennerel_life.FennerelLifeBanner
import com.fennerel.repository.BenefitsRepository
import com.fennerel.repository.CampaignRepository
import com.fennerel.repository.FeatureTogglesRepositoryImpl
import com.fennerel.repository.ReadonlyRepository
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.ViewedFinanceInvoicesRepository
import com.fennerel.repository.ViewedFennerelInvoicesRepository
import com.fennerel.repository.get
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import com.fennerel.repository.utils.filterSuccessOrError
import com.fennerel.repository.utils.firstSuccessOrError
import com.fennerel.repository.utils.mapSuccess
import com.fennerel.repository.utils.mapToData
import com.fennerel.repository.utils.onEachSuccess
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

/**
 * featureFlags is read once, lazily, for the family toggle, and linksRepository is passed only to
 * BaseViewModel.
 */
class SubscriptionsViewModel(
    internal val subscriptionRepository: SubscriptionRepository,
    internal val extraSurfRepository: ExtraSurfRepository,
    private val fennerelLifeRepository: BenefitsRepository,
    private val invoiceRepository: InvoiceRepository,
    private val campaignRepository: CampaignRepository,
    private val offersRepository: OffersRepository,
    private val accountRepository: AccountRepository,
    internal val applicationPreferences: AppPreferenceUtils,
    private val dispatchers: AppDispatchers,
    internal val session: Session,
    private val stringsRepository: StringsRepository,
    internal val freeTopUpTransactionRepository: FreeTopUpTransactionRepository,
    internal val subscriptionDetailsRepository: SubscriptionDetailsRepository,
    private val viewedInvoicesRepository: ViewedFennerelInvoicesRepository,
    private val viewedFinanceInvoicesRepository: ViewedFinanceInvoicesRepository,
    private val readonlyRepository: ReadonlyRepository,
    private val cmsRepository: CMSRepository,
    private val bottomBarBadgeManager: BottomBarBadgeManager,
    val themedContext: ThemedContext,
    private val featureFlags: Set<@JvmSuppressWildcards FeatureToggle>,
    linksRepository: LinksRepository
) : BaseViewModel(linksRepository, dispatchers) {
    /**
     * Kept so that a second start cancels the first, leaving only one collector writing
     * _dataItems.
     */
    private var contentToDataItemsJob: Job? = null

    /**
     * Read on first use in updateContent; when false, the read-only part becomes a ready error, so
     * Content.readonly stays null and the family shortcut is never added.
     */
    private val featureFlagFamily by lazy {
        featureFlags.get(FeatureTogglesRepositoryImpl.FeatureToggleValues.FAMILY_SUBSCRIPTIONS)
    }

    /**
     * compareAndSet switches false to true only once, so only the first initialize call starts the
     * collector and the fetches. Later calls do nothing, and the flag is never reset.
     */
    private val initializeMutex = AtomicBoolean(false)

    private val TAG = "SubscriptionsViewModel"

    /**
     * Created with no capacity argument, so each send from getSubscriptionUsageAndSim or
     * getLimitUsage suspends until usageReceiver takes the value; the receive count must match the
     * number of launched requests.
     */
    internal val usageChannel = Channel<Data<SubscriptionDetails>>()

    /**
     * Gets one SubscriptionDetails at a time from usageReceiver, each value replacing the previous
     * one.
     */
    internal val _subscriptionDetails = MutableLiveData<Data<SubscriptionDetails>>()
    val subscriptionDetails: LiveData<Data<SubscriptionDetails>> = _subscriptionDetails

    /**
     * Each emission pairs a copy of all details loaded so far, keyed by subscription id, with the
     * id that was just updated.
     */
    internal val _subscriptionDetailsList = createSharedFlowCacheLast<Pair<Map<String, Data<SubscriptionDetails>>, String?>>()
    var subscriptionDetailsList: Flow<Pair<Map<String, Data<SubscriptionDetails>>, String?>> = _subscriptionDetailsList

    /**
     * updateContent emits loading, then success or error, and readers use latestOrNull to reuse
     * the last success as a cache.
     */
    var _content = createSharedFlowCacheLast<Data<Content>>()
    val content: SharedFlow<Data<Content>> = _content

    /**
     * A mixed list of banners, campaign items, SubscriptionDetails and shortcut items, in the
     * order built by dataToItems.
     */
    internal val _dataItems = MutableLiveData<Data<List<Any>>>()
    val dataItems: LiveData<Data<List<Any>>> = _dataItems

    /**
     * Caps how many active mobile subscriptions load usage automatically; with 25 of them, the
     * first 20 are fetched and the last 5 are marked loadManually in applyUserSortingAndFilters.
     */
    private val detailsFetchCount = 20

    /**
     * Both click events are posted from the lambdas in createShortcutItems; postValue delivers
     * them on the main thread whatever thread the caller is on.
     */
    private val _refillPrepaidClick = MutableLiveData<Event<Boolean>>()
    val refillPrepaidClick: LiveData<Event<Boolean>> = _refillPrepaidClick

    private val _addUserClick = MutableLiveData<Event<Boolean>>()
    val addUserClick: LiveData<Event<Boolean>> = _addUserClick

    /**
     * unfilteredSubscriptions has UNKNOWN super types removed. noFilteredSubscriptions is the list
     * as it came out of the debug-filtered fetch and is what updateContent reuses as cache.
     * filteredSubscriptionDetails is the user-sorted, visibility-filtered view. A null part means
     * its request failed or, for readonly, that the family toggle is off.
     */
    data class Content(
        val unfilteredSubscriptions: List<Subscription>,
        val filteredSubscriptionDetails: List<SubscriptionDetails>,
        val noFilteredSubscriptions: List<Subscription>,
        val benefits: Benefits?,
        val campaigns: List<BaseCampaignItem.CampaignItem>?,
        val recommendations: List<BaseCampaignItem.RecommendationItem>?,
        val freeTopUp: FreeTopUp?,
        val isBirthday: Boolean,
        val showSoftUpdateNudge: Boolean?,
        val readonly: ReadonlyResp?,
        val notifications: Notifications?
    )

    /**
     * The collector starts before fetchAllContent, so the loading and success values that fetch
     * emits are turned into dataItems.
     */
    fun initialize() {
        if (initializeMutex.compareAndSet(false, true)) {
            startContentToDataItemsJob()
            fetchAllContent()
            fetchInvoices()
            getAccountInfo()
        }
    }

    /**
     * Success becomes the item list, error is passed through, and any other state becomes loading.
     * Setting _dataItems.value directly relies on viewModelScope running on the main dispatcher.
     */
    fun startContentToDataItemsJob() {
        contentToDataItemsJob?.cancel()
        contentToDataItemsJob = viewModelScope.launch {
            content.collect { contentData ->
                val items = contentData.successOrNull()?.let { dataToItems(it) }
                _dataItems.value = when {
                    items != null -> Data.success(items)
                    contentData.isError() -> Data.error(contentData.requireError())
                    else -> Data.loading()
                }
            }
        }
    }

    /**
     * Top-to-bottom order: nudge, benefits banner, birthday, free top-up, campaigns,
     * recommendations, subscriptions, then shortcuts. Images of every BaseCampaignItem in the
     * finished list are preloaded.
     */
    internal fun dataToItems(content: Content) = mutableListOf<Any>().apply {
        if (content.showSoftUpdateNudge == true) add(SoftUpdateNudge())

        val benefitsBanner = content.benefits?.let { getFennerelLifeBanner(it) }
        if (benefitsBanner != null) add(benefitsBanner)

        if (content.isBirthday) add(BirthdayCelebration())

        content.freeTopUp?.let { add(it) }

        content.campaigns?.let { addAll(it) }

        content.recommendations?.let { addAll(it) }

        addAll(content.filteredSubscriptionDetails)

        // The family shortcut appears only when read-only data lists at least one member; a null
        // readonly or null or empty members gives false.
        addAll(
            createShortcutItems(content.readonly?.members.isNullOrEmpty().not())
        )

        filterIsInstance<BaseCampaignItem>()
            .forEach { it.preloadImage() }
    }

    /**
     * A true flag forces a new request for its part. With the flag false, the part comes from the
     * last successful Content if it was non-null there, and is requested otherwise. For example,
     * hideCampaign re-requests only campaigns, while cached subscriptions, benefits and the other
     * parts are reused.
     */
    fun updateContent(
        fetchSubscriptions: Boolean = false,
        fetchBenefits: Boolean = false,
        fetchCampaigns: Boolean = false,
        fetchRecommendations: Boolean = false,
        fetchFreeTopUp: Boolean = false,
        fetchReadonly: Boolean = false,
        fetchNotifications: Boolean = false
    ) {
        // Read before loading is emitted, so the cache comes from the previous value rather than
        // from the new loading state.
        val cachedContent = content.latestOrNull()?.successOrNull()
        _content.tryEmit(Data.loading())

        viewModelScope.launch(dispatchers.io) {
            val subscriptionResponse = if (!fetchSubscriptions && cachedContent?.noFilteredSubscriptions != null) {
                flowOf(Data.success(cachedContent.noFilteredSubscriptions))
            } else {
                // mapSuccess { it } leaves the list unchanged, because getSubscriptions already
                // applied the debug filter.
                getSubscriptions().mapSuccess { it }
            }

            val benefitsResponse = if (!fetchBenefits && cachedContent?.benefits != null) {
                flowOf(Data.success(cachedContent.benefits))
            } else {
                getBenefits()
            }

            val campaignsResponse = if (!fetchCampaigns && cachedContent?.campaigns != null) {
                flowOf(Data.success(cachedContent.campaigns))
            } else {
                getCampaigns()
            }

            val recommendationsResponse = if (!fetchRecommendations && cachedContent?.recommendations != null) {
                flowOf(Data.success(cachedContent.recommendations))
            } else {
                getRecommendations()
            }

            val freeTopUpResponse = if (!fetchFreeTopUp && cachedContent?.freeTopUp != null) {
                flowOf(Data.success(cachedContent.freeTopUp))
            } else {
                getFreeTopUp()
            }

            // With the family toggle off, no request is made and readonly ends up null in Content.
            val readonlyRequest = if (featureFlagFamily) {
                if (!fetchReadonly && cachedContent?.readonly != null) {
                    flowOf(Data.success(cachedContent.readonly))
                } else {
                    getReadOnly()
                }
            } else {
                flowOf(
                    Data.error(
                        IllegalStateException("Family flag is disabled"),
                    )
                )
            }

            val notificationsRequest = if (!fetchNotifications && cachedContent?.notifications != null) {
                flowOf(Data.success(cachedContent.notifications))
            } else {
                getNotifications()
            }

            // first() keeps only the first combined result of the seven flows; later emissions
            // from any of them are not used.
            val (
                subscriptionsResponse,
                benefitsResponseData,
                campaignsResponseData,
                recommendationsResponseData,
                freeTopUpResponseData,
                readonlyResponse,
                notificationsResponse
            ) = combine7(
                subscriptionResponse,
                benefitsResponse,
                campaignsResponse,
                recommendationsResponse,
                freeTopUpResponse,
                readonlyRequest,
                notificationsRequest
            ).first()

            // Only a failed subscriptions part fails the whole Content; every other part falls
            // back to null below.
            if (subscriptionsResponse.isError()) {
                _content.tryEmit(Data.error(subscriptionsResponse.requireError()))
                return@launch
            }

            // UNKNOWN super types are dropped from what is shown, while noFilteredSubscriptions
            // keeps them for the cache.
            val unfilteredSubscriptions = subscriptionsResponse.requireSuccess()
                .filter { it.superType != SubscriptionSuperType.UNKNOWN }
            val benefits = benefitsResponseData.successOrNull()
            val campaigns = campaignsResponseData.successOrNull()
            val recommendations = recommendationsResponseData.successOrNull()
            val freeTopUp = freeTopUpResponseData.successOrNull()

            // A missing user counts as no birthday.
            val birthday = session.user?.hasBirthDay() ?: false
            // The nudge needs the CMS flag to be true and the value 4998 to be absent from the
            // saved dismissed list.
            val shouldShowSoftUpdateNudge = session.cms?.softNudgeUpgrade == true && shouldShowNudgeCheckDismissed()
            val readonly = readonlyResponse.successOrNull()
            // Benefits are attached per subscription id inside the sorting step.
            val filteredSubscriptionDetails = applyUserSortingAndFilters(unfilteredSubscriptions, benefits = benefits)
            val notifications = notificationsResponse.successOrNull()

            _content.tryEmit(
                Data.success(
                    Content(
                        unfilteredSubscriptions = unfilteredSubscriptions,
                        filteredSubscriptionDetails = filteredSubscriptionDetails,
                        noFilteredSubscriptions = subscriptionsResponse.requireSuccess(),
                        benefits = benefits,
                        campaigns = campaigns,
                        recommendations = recommendations,
                        freeTopUp = freeTopUp,
                        isBirthday = birthday,
                        showSoftUpdateNudge = shouldShowSoftUpdateNudge,
                        readonly = readonly,
                        notifications = notifications
                    )
                )
            )

            // Runs after the emission, so fetchUsageDetails2 finds this Content as the latest
            // value and loads usage for its filteredSubscriptionDetails.
            fetchUsageDetails2()
        }
    }

    /**
     * Recommendations, readonly and notifications are not forced, but on the first call there is
     * no cache, so they are still requested; later calls take them from the cache.
     */
    fun fetchAllContent() {
        updateContent(
            fetchSubscriptions = true,
            fetchBenefits = true,
            fetchCampaigns = true,
            fetchRecommendations = false,
            fetchFreeTopUp = true,
            fetchReadonly = false,
            fetchNotifications = false
        )
    }

    /**
     * The true argument is passed to the repository as is, and each successful list is narrowed by
     * the debug filters.
     */
    private fun getSubscriptions() = subscriptionRepository.getSubscriptions(true)
        .mapSuccess { it.initialSubscriptionsFilter() }

    /**
     * With debug filters set, a subscription is kept when its id equals a filter value or its
     * name-or-id contains the value, ignoring case. For example, the value "ab" keeps a
     * subscription named "Cabin". Without filters the list is returned unchanged.
     */
    private fun List<Subscription>.initialSubscriptionsFilter(): List<Subscription> {
        val filters = subscriptionRepository.getDebugSubscriptionFilters()

        if (filters != null) {
            // The TimeMeasure instance wraps the filtering and is written into the verbose log
            // message afterwards.
            TimeMeasure().apply {
                return this@initialSubscriptionsFilter.filter { subscription ->
                    filters.any { filter ->
                        subscription.id == filter.value ||
                                subscription.getNameOrID().lowercase().contains(filter.value.lowercase())
                    }
                }.also {
                    Logx.v(TAG, "debug filter took $this")
                }
            }
        }
        return this
    }

    /**
     * Goes through the same selection as the list overload, so an inactive or non-mobile
     * subscription starts no request and no receiver.
     */
    fun fetchUsageDetails(subscription: Subscription) {
        fetchUsageDetails(listOf(SubscriptionDetails(subscription)))
    }

    /**
     * Takes at most detailsFetchCount active mobile subscriptions, launches one request each, and
     * starts one receiver for exactly that many results. isHinkiHink is tested before isMobile, so
     * a subscription matching both gets limit usage. An empty selection returns before any
     * receiver starts, so no receiver waits for values that never come.
     */
    fun fetchUsageDetails(subscriptions: List<SubscriptionDetails>, bindingDelayMs: Int = 10) {
        subscriptions.filter { it.subscription.isMobile() && it.subscription.active }
            .take(detailsFetchCount)
            .also { filteredSubs ->
                if (filteredSubs.isEmpty()) return

                filteredSubs
                    .map { it.subscription }
                    .forEach { sub ->
                        if (sub.active) {
                            when {
                                sub.isHinkiHink() -> getLimitUsage(sub)

                                sub.isMobile() -> getSubscriptionUsageAndSim(sub)
                            }
                        }
                    }

                // Each launched request sends exactly one value, so the receiver count equals the
                // list size.
                usageReceiver(filteredSubs.size, bindingDelayMs)
            }
    }

    /**
     * Works from the Content just emitted by updateContent: the first detailsFetchCount entries
     * are fetched, and the rest are passed on as manual. If there is no cached success, nothing is
     * launched.
     */
    fun fetchUsageDetails2() {
        content.latestOrNull()?.successOrNull()?.filteredSubscriptionDetails?.let { subscriptions ->
            viewModelScope.launch(dispatchers.io) { fetchAllSubscriptionDetails(
                fetchDetails = subscriptions.take(detailsFetchCount),
                manuallyFetchDetails = subscriptions.drop(detailsFetchCount)
            ) }
        }
    }

    /**
     * Keeps campaigns for the subscriptions tab list whose hide preference is not true and wraps
     * them as CampaignItem. An error is passed on as error Data, and on success updateOffersBadge
     * checks whether the offers tab needs a badge.
     */
    private fun getCampaigns() = campaignRepository.getCampaigns()
        .filterSuccessOrError()
        .map { data ->
            data.successOrNull()
                ?.let { campaigns ->
                    Data.success(campaigns.filter { it.area == Area.SUBSCRIPTIONS_TAB_LIST && !applicationPreferences.getBoolean(it.hideKey) }.map { BaseCampaignItem.CampaignItem(it) })
                }
                ?: Data.error(data.requireError())
        }
        .onEachSuccess(::updateOffersBadge)

    /**
     * Same area and hide-key filter as getCampaigns, wrapped as RecommendationItem, but without
     * any badge update.
     */
    private fun getRecommendations() = offersRepository.getRecommendations()
        .mapToData()
        .map { data ->
            data.successOrNull()
                ?.let { recommendations ->
                    Data.success(recommendations.filter { it.area == Area.SUBSCRIPTIONS_TAB_LIST && !applicationPreferences.getBoolean(it.hideKey) }.map { BaseCampaignItem.RecommendationItem(it) })
                }
                ?: Data.error(data.requireError())
        }

    /**
     * Errors are only logged and passed on; on success, only owners get a badge on the
     * subscriptions tab.
     */
    private fun getFreeTopUp() = extraSurfRepository.getFreeTopUp()
        .mapToData()
        .filterSuccessOrError()
        .map { data ->
            if (data.isError()) Logx.v(TAG, "free top up request failed")
            data
        }
        .onEachSuccess {
            if (session.isOwner) updateBadgeForTab(BottomTabBadgeUpdate(HomeActivity.BottomTab.SUBSCRIPTIONS))
        }

    /**
     * Errors are only logged; updateContent then treats benefits as null.
     */
    private fun getBenefits() = fennerelLifeRepository.getBenefits()
        .filterSuccessOrError()
        .map { data ->
            if (data.isError()) Logx.v(TAG, "benefits request failed")
            data
        }

    private fun getReadOnly() = readonlyRepository.getReadonly()

    private fun getNotifications() = cmsRepository.getNotifications()
        .mapToData()

    /**
     * first() collects one value and drops it, so any effect stays inside the repository.
     */
    private fun getAccountInfo() {
        viewModelScope.launch(dispatchers.io) {
            accountRepository.getAccountContactInfo().first()
        }
    }

    /**
     * Counts only NOT_DONE invoices not already viewed. The invoices badge is the Fennerel count plus
     * the finance count, so 2 + 1 gives 3. A missing finance part counts as 0. On error nothing is
     * updated.
     */
    private fun fetchInvoices() {
        viewModelScope.launch(dispatchers.io) {
            invoiceRepository.getAllInvoices()
                .firstSuccessOrError()
                .successOrNull()
                ?.let {
                    // Each part uses its own viewed-invoices repository, so Fennerel and finance
                    // views are tracked separately.
                    val invoices = viewedInvoicesRepository.removeViewedInvoices(
                        it.first.filter { invoice ->
                            invoice.status == InvoiceStatus.NOT_DONE
                        }
                    )
                    val financeInvoices = viewedFinanceInvoicesRepository.removeViewedInvoices(
                        it.second?.invoices?.filter { invoice ->
                            invoice.status == InvoiceStatus.NOT_DONE
                        } ?: emptyList()
                    )

                    val fennerelNumberOfInvoices = invoices.size
                    val financeNumberOfInvoices = financeInvoices.size
                    // postValue is needed because this runs on the io dispatcher.
                    invoiceRepository._numberOfNotViewedInvoices.postValue(fennerelNumberOfInvoices)
                    invoiceRepository._numberOfNotViewedFinanceInvoices.postValue(financeNumberOfInvoices)
                    bottomBarBadgeManager.update(
                        BottomTabBadgeUpdate(
                            HomeActivity.BottomTab.INVOICES,
                            fennerelNumberOfInvoices + financeNumberOfInvoices
                        )
                    )
                }
        }
    }

    /**
     * single() expects exactly one combined value of the three flows. Status follows only the
     * usage part, so a failed SIM or extra-surf request still gives success with those fields
     * empty, and isFailedToLoad is true whenever usage has no data.
     */
    private fun getSubscriptionUsageAndSim(subscription: Subscription) {
        viewModelScope.launch(dispatchers.io) {
            val response = combine3(
                extraSurfRepository.getExtraSurf(subscription.id),
                subscriptionRepository.getSubscriptionUsage(subscription.id),
                subscriptionDetailsRepository.getSimInfo(subscription.id)
            ).single()

            val (extraSurf, usage, simResponse) = response

            val usageData = usage.successOrNull()
            val extraSurfData = extraSurf.successOrNull()
            val simCard = simResponse.successOrNull()

            val status: DataStatus =
                if (usage.isSuccess()) DataStatus.SUCCESS
                else DataStatus.ERROR

            // canBuyExtraSurf is true only for non-null, non-empty extra-surf data.
            val subscriptionDetails = SubscriptionDetails(
                subscription = subscription,
                usage = usageData,
                canBuyExtraSurf = extraSurfData?.isNotEmpty() == true,
                isFailedToLoad = usageData == null,
                simCard = simCard
            )

            // Suspends until usageReceiver receives it, since the channel has no buffer.
            usageChannel.send(Data(status, subscriptionDetails))
        }
    }

    /**
     * Manual entries are stored first, in their order, as success without usage. Fetched entries
     * then load one after another, and after each one the whole map is emitted with that id. For
     * example, 2 manual and 3 fetched entries give three emissions holding 3, 4 and 5 entries.
     */
    private fun getSubscriptionDetails(
        fetchDetails: List<SubscriptionDetails>,
        manuallyFetchDetails: List<SubscriptionDetails>
    ) {
        viewModelScope.launch(dispatchers.io) {
            val detailsById = LinkedHashMap<String, Data<SubscriptionDetails>>()
            manuallyFetchDetails.forEach { detailsById[it.subscription.id] = Data.success(it) }

            fetchDetails.forEach { details ->
                val subscription = details.subscription
                val usage = subscriptionRepository.getSubscriptionUsage(subscription.id).single()
                val usageData = usage.successOrNull()

                val status: DataStatus =
                    if (usage.isSuccess()) DataStatus.SUCCESS
                    else DataStatus.ERROR

                detailsById[subscription.id] = Data(
                    status,
                    details.copy(usage = usageData, isFailedToLoad = usageData == null)
                )
                // toMap copies the map, so an emitted snapshot is not changed by later puts.
                _subscriptionDetailsList.emit(detailsById.toMap() to subscription.id)
            }
        }
    }

    /**
     * Like getSubscriptionUsageAndSim, but it adds limits and family visibility and no SIM info;
     * status again follows only the usage part.
     */
    private fun getLimitUsage(subscription: Subscription) {
        viewModelScope.launch(dispatchers.io) {
            val response = combine3(
                subscriptionRepository.getSubscriptionUsage(subscription.id),
                subscriptionRepository.getSubscriptionsLimit(subscription.id),
                extraSurfRepository.getExtraSurf(subscription.id)
            ).single()

            val (usage, limit, extraSurf) = response

            val usageData = usage.successOrNull()
            val limitData = limit.successOrNull()
            val extraSurfData = extraSurf.successOrNull()

            val status: DataStatus =
                if (usage.isSuccess()) DataStatus.SUCCESS
                else DataStatus.ERROR

            val subscriptionDetails = SubscriptionDetails(
                subscription = subscription,
                usage = usageData,
                limits = limitData,
                canBuyExtraSurf = extraSurfData?.isNotEmpty() == true,
                isFailedToLoad = usageData == null,
                displayFamily = getFamilyVisibility(subscription.id)
            )

            usageChannel.send(Data(status, subscriptionDetails))
        }
    }

    /**
     * Runs on the main dispatcher so _subscriptionDetails.value can be set directly. Each received
     * value waits bindingDelayMs before it is set, so with 3 requests and the default 10 ms the
     * last value lands at least 30 ms after the first is received. Receivers started by separate
     * calls share the channel, so a value may reach either one.
     */
    private fun usageReceiver(numberOfRequests: Int, bindingDelayMs: Int) =
        viewModelScope.launch(dispatchers.main) {
            repeat(numberOfRequests) {
                val received = usageChannel.receive()
                delay(bindingDelayMs.toLong())
                _subscriptionDetails.value = received
            }
        }

    override fun onCleared() {
        super.onCleared()
        // Closing the channel ends it for any later send or receive.
        usageChannel.close()
    }

    /**
     * The preference holds campaign ids that have already been badged, read as an int list. With
     * no saved value, the offers tab is badged. Otherwise it is badged only when some current
     * campaign id is missing, so saved 1,2 with current 2,3 gives a badge, while current 1 or an
     * empty campaign list does not.
     */
    private fun updateOffersBadge(campaigns: List<BaseCampaignItem.CampaignItem>) {
        val badgesShownBefore = applicationPreferences.getString(CAMPAIGN_BADGES_SHOWN)
        if (badgesShownBefore.isNullOrEmpty()) {
            updateBadgeForTab(BottomTabBadgeUpdate(HomeActivity.BottomTab.OFFERS))
            return
        }
        if (!PreferenceUtils.fromIntStringToList(badgesShownBefore)
                .containsAll(campaigns.map { it.campaign.id })
        ) updateBadgeForTab(BottomTabBadgeUpdate(HomeActivity.BottomTab.OFFERS))
    }

    private fun updateBadgeForTab(update: BottomTabBadgeUpdate) {
        bottomBarBadgeManager.update(update)
    }

    /**
     * Debug filters win: when any are set, only subscriptions whose id equals a filter value are
     * kept, in their original order and with no visibility data. Unlike
     * initialSubscriptionsFilter, there is no name match here. With no saved visibilities, all
     * subscriptions stay in order. Benefits are then attached by id, and active mobile entries
     * past detailsFetchCount are flagged loadManually in place. The defaults are read from the
     * repository on every call.
     */
    private fun applyUserSortingAndFilters(
        subscriptions: List<Subscription>,
        subscriptionsOrderAndVisibilities: List<SubscriptionVisibility>? = subscriptionRepository.getSubscriptionOrdersAndVisibilities(),
        debugSubscriptionFilter: List<DebugSubscriptionFilter>? = subscriptionRepository.getDebugSubscriptionFilters(),
        benefits: Benefits?
    ): List<SubscriptionDetails> {
        val getBenefitForSubscription =
            { subscriptionId: String -> benefits?.getBenefitForSubscription(subscriptionId) }

        // Maps each id to its saved entry and position; with duplicate ids the later entry wins.
        val visibilityIndexed = (subscriptionsOrderAndVisibilities ?: emptyList()).withIndex()
            .associate { it.value.id to Pair(it.value, it.index) }

        return if (!debugSubscriptionFilter.isNullOrEmpty()) {
            val filteredDebugIds = debugSubscriptionFilter.associateBy { it.value }

            subscriptions.filter { filteredDebugIds.containsKey(it.id) }
                .map { sub ->
                    SubscriptionDetails(
                        subscription = sub
                    )
                }
        } else {
            when {
                visibilityIndexed.isEmpty() -> {
                    subscriptions.map { sub ->
                        SubscriptionDetails(
                            subscription = sub
                        )
                    }
                }
                else -> {
                    // sorted subscriptions
                    subscriptions.filter { visibilityIndexed.containsKey(it.id) }
                        .sortedBy { visibilityIndexed[it.id]?.second }
                        .toMutableList()
                        // not found -> add at the end
                        .apply {
                            addAll(
                                subscriptions.filter {
                                    !visibilityIndexed.containsKey(it.id)
                                }
                            )
                        }
                        .mapNotNull { sub ->
                            val visibility = visibilityIndexed[sub.id]?.first
                            if (visibility?.show == false) return@mapNotNull null
                            SubscriptionDetails(
                                subscription = sub,
                                displayFamily = visibility?.showFamily ?: true
                            )
                        }
                }
            }
        }.map { details ->
            // Add benefits to the subscriptionDetails objects
            details.copy(benefit = getBenefitForSubscription(details.subscription.id))
        }.also { list ->
            // Set the loadManually property to manually fetch details
            list.filter { it.subscription.isMobile() && it.subscription.active }
                .also { filteredList ->
                    filteredList.drop(detailsFetchCount)
                        .forEach { subscriptionDetails ->
                            subscriptionDetails.loadManually = true
                        }
                }
        }
    }

    /**
     * No saved list or no matching entry gives true.
     */
    private fun getFamilyVisibility(subId: String): Boolean {
        subscriptionRepository.getSubscriptionOrdersAndVisibilities()
            ?.find { it.id == subId }
            ?.let { return it.showFamily }

        return true
    }

    /**
     * Merges both benefit levels and builds the joined text; with no active, named benefit there
     * is no banner. The plural subtitle is chosen when the merged list has more than one entry,
     * counted before the active and name filters, so one active and one inactive entry still give
     * the plural text.
     */
    fun getFennerelLifeBanner(fennerelLife: Benefits): FennerelLifeBanner? {
        val goodiesListOneLevel = mutableListOf<Benefit>().apply {
            fennerelLife.benefits?.let { addAll(it) }
            fennerelLife.goodiesLevelTwo?.let { addAll(it) }
        }
        val benefitsString = getFormattedGoodiesString(goodiesListOneLevel)
        if (benefitsString == null) return null

        val resId = if (goodiesListOneLevel.size > 1)
            R.string.telialife_lifecustomer_card_subtitle_multiple_goodies
        else
            R.string.telialife_lifecustomer_card_subtitle_one_goodie

        val subtitle = stringsRepository.getString(resId)
        return FennerelLifeBanner(subtitle, benefitsString)
    }


    /**
     * Keeps active benefits that have a long name, removes duplicate names and joins them with " &
     * ", and an empty result becomes null. For example, active A, inactive B, active A and active
     * C give "A & C".
     */
    fun getFormattedGoodiesString(goodiesBothLevels: List<Benefit>): String? {
        return goodiesBothLevels.filter { it.isActive }
            .mapNotNull { it.longName }
            .distinct()
            .joinToString(" & ")
            .ifEmpty { null }
    }


    /**
     * Only when the cached Content has a free top-up does this remove old transactions, save a new
     * one, and refetch subscriptions and free top-up.
     */
    fun onFreeTopUpConsumed() {
        viewModelScope.launch {
            val cachedContent = content.firstOrNull()?.successOrNull()
            cachedContent?.freeTopUp?.let { // Only save if there was one
                freeTopUpTransactionRepository.removeOldTransactions()
                freeTopUpTransactionRepository.addTransaction(
                    FreeTopUpTransaction.new1minTransaction(it, true)
                )
                updateContent(
                    fetchSubscriptions = true,
                    fetchBenefits = false,
                    fetchCampaigns = false,
                    fetchRecommendations = false,
                    fetchFreeTopUp = true,
                    fetchReadonly = false,
                    fetchNotifications = false
                )
            }
        }
    }

    /**
     * Builds the trailing block: a 24 spacer, the family link if requested, the prepaid refill
     * link every time, the add-subscription link for owners only, and a 64 spacer. A non-owner
     * without family gets three items; an owner with family gets five.
     */
    fun createShortcutItems(hasFamily: Boolean = false) = mutableListOf<Any>().apply {
        val primaryColor =
            resolveColor(themedContext.context, R.attr.primaryBodyColor)
        add(DynamicVerticalSpaceItem(24))

        if (hasFamily) {
            add(
                SimpleListDataItem(
                    startIcon = R.drawable.ic_family.toDrawable(themedContext.context),
                    startIconColor = primaryColor,
                    title = themedContext.context.getString(R.string.overview_fennerel_family_link),
                    titleColor = primaryColor,
                    action = { fetchAndNavigateToLinkKey(LinkKey.MTSE_SUBSCRIPTIONS) },
                    customPadding = Spacing(0, 0, 0, 0),
                )
            )
        }


        add(
            SimpleListDataItem(
                startIcon = R.drawable.ic_ladda.toDrawable(themedContext.context),
                startIconColor = primaryColor,
                title = themedContext.context.getString(R.string.overview_refill_prepaid_card),
                titleColor = primaryColor,
                action = { _refillPrepaidClick.postValue(Event(true)) },
                customPadding = Spacing(0, 0, 0, 0),
            )
        )

        if (session.isOwner) {
            add(
                SimpleListDataItem(
                    startIcon = R.drawable.ic_add_mobile_number.toDrawable(themedContext.context),
                    startIconColor = primaryColor,
                    title = themedContext.context.getString(R.string.overview_cta_add_subscription),
                    titleColor = primaryColor,
                    action = {
                        _addUserClick.postValue(Event(true))
                    },
                    customPadding = Spacing(0, 0, 0, 0),
                )
            )
        }

        add(DynamicVerticalSpaceItem(64))
    }

    /**
     * A link key takes precedence over a URL; with both null, nothing happens.
     */
    fun handlePuffTap(ctaLinkKey: String?, ctaUrl: String?) {
        when {
            ctaLinkKey != null -> fetchAndNavigateToLink(ctaLinkKey)
            ctaUrl != null -> navigateToUrl(ctaUrl)
        }
    }

    /**
     * Stores 4998, the same value shouldShowNudgeCheckDismissed looks for, so the nudge is hidden
     * the next time Content is built.
     */
    fun softUpdateNudgeDismiss() {
        dismissNudge(4998)
    }

    /**
     * Treats an unreadable saved value as empty, appends the version and writes the whole list
     * back as JSON. Duplicates are kept, so dismissing twice stores the value twice.
     */
    private fun dismissNudge(version: Int) {
        val shownNudgeVersions = mutableListOf<Int>()
        val savedVersions: List<Int>? = try {
            applicationPreferences.gson.fromJson<List<Int>>(
                applicationPreferences.getString(SHOWN_UPDATE_SOFT_NUDGE_VERSION),
                object : TypeToken<List<Int>>() {}.type
            )
        } catch (e: Exception) {
            null
        }
        savedVersions?.let { versions ->
            shownNudgeVersions.addAll(versions)
        }
        shownNudgeVersions.add(version)

        applicationPreferences.save(
            SHOWN_UPDATE_SOFT_NUDGE_VERSION,
            applicationPreferences.gson.toJson(shownNudgeVersions, object : TypeToken<List<Int>>() {}.type)
        )
    }

    /**
     * A missing, unreadable or empty saved list allows the nudge; otherwise it shows only while
     * 4998 is absent.
     */
    private fun shouldShowNudgeCheckDismissed(): Boolean {
        val shownNudgeVersions: List<Int>? = try {
            applicationPreferences.gson.fromJson<List<Int>>(
                applicationPreferences.getString(SHOWN_UPDATE_SOFT_NUDGE_VERSION),
                object : TypeToken<List<Int>>() {}.type
            )
        } catch (e: Exception) {
            null
        }
        if (shownNudgeVersions.isNullOrEmpty()) return true

        return !shownNudgeVersions.contains(4998)
    }

    /**
     * getCampaigns and getRecommendations check this per-item key, but only campaigns are
     * refetched, so a hidden recommendation stays in the cached list until recommendations are
     * fetched again.
     */
    fun hideCampaign(campaignItem: BaseCampaignItem) {
        applicationPreferences.save(campaignItem.hideKey, true)
        updateContent(fetchCampaigns = true)
    }

    /**
     * The soft-nudge key holds a JSON list of ints; the campaign badge key is read through
     * PreferenceUtils as an int list string.
     */
    companion object {
        private const val SHOWN_UPDATE_SOFT_NUDGE_VERSION = "shown_update_soft_nudge_versions"
        private const val CAMPAIGN_BADGES_SHOWN = "campaignBadgesShownBefore"
    }
}
