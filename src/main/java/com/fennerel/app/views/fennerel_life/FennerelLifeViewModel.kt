/*
 * Loads the benefits, campaigns and recommendations that make up the benefits screen, turns them
 * into list items for level one or level two, and drives activation, navigation and analytics from
 * user actions. getContent publishes a Content snapshot on the cached content flow, and most query
 * and click methods read that last snapshot through getFennerelLife, so they return false or null
 * until a load has succeeded. Subscriptions are fetched once at construction and are only used to
 * pair goodies with subscriptions before the choose-subscription screen. One-shot navigation is
 * sent as Event values on LiveData, which screens observe.
 */
package com.fennerel.app.views.fennerel_life

import android.content.Context

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.add
import com.fennerel.analytics.models.addCustomAction
import com.fennerel.analytics.models.addLabel
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.OffersRepository
import com.fennerel.app.utils.extensions.addFennerelButton
import com.fennerel.app.views.BaseViewModel
import com.fennerel.app.v2.R
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.Event
import com.fennerel.commonCore.extensions.combine3
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.latestOrNull
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.LinkKey
import com.fennerel.domain.Session
import com.fennerel.domain.api.ActivateBenefitRequest
import com.fennerel.domain.api.Area
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.extensions.daysBetween
import com.fennerel.domain.fennerel_life.AllowedOperation
import com.fennerel.domain.fennerel_life.Benefit
import com.fennerel.domain.fennerel_life.Benefits
import com.fennerel.domain.fennerel_life.EligibilityState
import com.fennerel.domain.fennerel_life.GoodieSubscription
import com.fennerel.domain.fennerel_life.IneligibilityCause
import com.fennerel.domain.fennerel_life.InfoLayoutLargeData
import com.fennerel.domain.fennerel_life.activeGoodie
import com.fennerel.domain.fennerel_life.activeGoodies
import com.fennerel.domain.fennerel_life.activateForCache
import com.fennerel.domain.fennerel_life.add
import com.fennerel.domain.fennerel_life.addInfoBox
import com.fennerel.domain.fennerel_life.eligibilityState
import com.fennerel.domain.fennerel_life.hasActiveGoodie
import com.fennerel.domain.fennerel_life.positionOfActiveGoodie
import com.fennerel.domain.fennerel_life.removeInactiveGoodies
import com.fennerel.domain.fennerel_life.unique
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.BenefitsRepository
import com.fennerel.repository.CampaignRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import com.fennerel.repository.utils.filterSuccessOrError
import com.fennerel.repository.utils.mapToData

import java.time.OffsetDateTime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FennerelLifeViewModel(
    private val fennerelLifeRepository: BenefitsRepository,
    private val dispatcher: AppDispatchers,
    private val campaignRepository: CampaignRepository,
    private val offersRepository: OffersRepository,
    internal val applicationPreferences: AppPreferenceUtils,
    val tracker: AnalyticService,
    val session: Session,
    linksRepository: LinksRepository
) : BaseViewModel(linksRepository, dispatcher) {
    /**
     * One load result; each part is null when its source did not end in success, so the list
     * builder simply skips it.
     */
    data class Content(
        val fennerelLife: Benefits?,
        val campaigns: List<BaseCampaignItem.CampaignItem>?,
        val recommendations: List<BaseCampaignItem.RecommendationItem>?
    )

    /**
     * Null until the request started in init succeeds, and again after reset; while null,
     * mapGoodieWithSubscription yields an empty list.
     */
    internal var subscriptions: List<Subscription>? = null

    private val _navigateToLevelTwo: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val navigateToLevelTwo: LiveData<Event<Boolean>> = _navigateToLevelTwo

    /**
     * Read through a getter, so activation returns whatever instance is currently held, and reset
     * swaps in a fresh one.
     */
    internal var _activation: MutableLiveData<Data<Any>> = MutableLiveData()
    val activation: LiveData<Data<Any>> get() = _activation

    /**
     * Starts with a null destination, so the first observed event carries nothing to navigate to.
     */
    private var _navigateForward: MutableLiveData<Event<NavDirections?>> = MutableLiveData(Event(null))
    val navigateForward: LiveData<Event<NavDirections?>> get() = _navigateForward

    /**
     * Caches the last emission, which getFennerelLife and getContent read back as the current
     * state.
     */
    private val _content: MutableSharedFlow<Data<Content>> = createSharedFlowCacheLast()
    val content: SharedFlow<Data<Content>> = _content

    /**
     * Base event with the category set; each tracking call below adds an action and a label to it
     * before sending.
     */
    private val fennerelLifeEvent: FennerelEvent = fennerelEvent { category = "Fennerel Life" }

    /**
     * Returns null when nothing has been emitted yet or when the latest emission carries no data,
     * such as the error value built in getContent.
     */
    private fun getFennerelLife(): Benefits? {
        return content.latestOrNull()?.data?.fennerelLife
    }

    /**
     * Subscriptions are requested immediately, so they are usually ready before a goodie is
     * confirmed.
     */
    init {
        getSubscriptions()
    }

    /**
     * Clears only per-flow state; the content flow and navigateToLevelTwo keep their values.
     */
    fun reset() {
        subscriptions = null
        _activation = MutableLiveData()
        _navigateForward = MutableLiveData(Event(null))
    }

    fun getContent(
        fetchFennerelLife: Boolean = false,
        fetchCampaigns: Boolean = false,
        fetchRecommendations: Boolean = false
    ) {
        // Read before the loading value is emitted, because afterwards the latest value would be
        // the loading state and not the last success.
        val previousData = content.latestOrNull()?.successOrNull()
        _content.tryEmit(Data.loading())
        viewModelScope.launch(dispatcher.io) {
            // Parts already loaded are reused unless a refresh is requested
            val effectiveFennerelLife = if (fetchFennerelLife || previousData?.fennerelLife == null) {
                getFennerelLifeData()
            } else {
                flowOf(Data.success(previousData.fennerelLife))
            }
            val effectiveCampaigns = if (fetchCampaigns || previousData?.campaigns == null) {
                getCampaigns()
            } else {
                flowOf(Data.success(previousData.campaigns))
            }
            val effectiveRecommendations = if (fetchRecommendations || previousData?.recommendations == null) {
                getRecommendations()
            } else {
                flowOf(Data.success(previousData.recommendations))
            }
            // Only the first combined emission is used, so later updates from the repositories do
            // not reach content until getContent runs again.
            combine3(
                effectiveFennerelLife,
                effectiveCampaigns,
                effectiveRecommendations
            ).first().let { (fennerelLife, campaigns, recommendations) ->
                if (fennerelLife.isError() && campaigns.data?.isEmpty() == true && recommendations.data?.isEmpty() == true) {
                    _content.tryEmit(Data(DataStatus.ERROR, null, fennerelLife.error))
                } else {
                    Content(
                        fennerelLife = fennerelLife.successOrNull(),
                        campaigns = campaigns.successOrNull(),
                        recommendations = recommendations.successOrNull()
                    ).let {
                        _content.tryEmit(Data.success(it))
                    }
                }
            }
        }
    }

    /**
     * Every emission is handled: each success overwrites the list, and each error requests the
     * error screen through postValue, which works from this io coroutine.
     */
    private fun getSubscriptions() {
        viewModelScope.launch(dispatcher.io) {
            fennerelLifeRepository.getSubscriptions().collect {
                if (it is ApiResponse.Success) {
                    subscriptions = it.body
                } else if (it is ApiResponse.Error) {
                    navigateToErrorFragment()
                }
            }
        }
    }

    /**
     * The loading state is set synchronously with setValue, so this must be called on the main
     * thread; results arrive later through postValue, and responses that are neither success nor
     * error leave the state unchanged.
     */
    fun activate(goodie: Benefit) {
        _activation.value = Data(DataStatus.LOADING)
        viewModelScope.launch(dispatcher.io) {
            fennerelLifeRepository.activateGoodie(
                ActivateBenefitRequest(goodie.id, goodie.name)
            ).collect {
                if (it is ApiResponse.Success) {
                    _activation.postValue(Data(DataStatus.SUCCESS))
                } else if (it is ApiResponse.Error) {
                    _activation.postValue(Data(DataStatus.ERROR))
                }
            }
        }
    }

    /**
     * Goodies are matched by name, so any entry with the same name counts. The item is enabled if
     * a same-named goodie is active, otherwise only if a same-named entry allows ordering.
     */
    fun showItemAsEnabled(forGoodie: Benefit, atLevel: FennerelLifeGoodieLevel): Boolean {
        val goodieList = when (atLevel) {
            FennerelLifeGoodieLevel.ONE -> getFennerelLife()?.benefits
            FennerelLifeGoodieLevel.TWO -> getFennerelLife()?.goodiesLevelTwo
        }

        goodieList ?: return false

        if (goodieList.activeGoodies().any { it.name == forGoodie.name })
            return true

        return goodieList.filter { it.name == forGoodie.name }
            .any { it.allowedOperation == AllowedOperation.ORDER }
    }

    /**
     * Not clickable while a waiting period runs. Example: an active goodie and a change date three
     * days away give daysLeft 3, so the result is false; a null daysLeft is treated as 0 and the
     * order check decides.
     */
    fun isItemClickable(forGoodie: Benefit, atLevel: FennerelLifeGoodieLevel): Boolean {
        val (goodieList, changeDate) = when (atLevel) {
            FennerelLifeGoodieLevel.ONE -> Pair(getFennerelLife()?.benefits, getFennerelLife()?.changeDate)
            FennerelLifeGoodieLevel.TWO -> Pair(getFennerelLife()?.goodiesLevelTwo, getFennerelLife()?.changeDateLevelTwo)
        }

        goodieList ?: return false

        if ((daysLeft(goodieList, changeDate) ?: 0) > 0) return false

        return goodieList
            .filter { it.name == forGoodie.name }
            .any { it.allowedOperation == AllowedOperation.ORDER }
    }

    /**
     * Builds the mixed item list for a level from the given content and not from the cached one.
     * Campaigns and recommendations are appended only for level one, except on the early returns
     * in the unchangeable branch, which leave wrapGoodieList from inside apply and skip them.
     */
    fun wrapGoodieList(
        content: Content?,
        context: Context,
        ineligibilityCause: IneligibilityCause?,
        level: FennerelLifeGoodieLevel
    ): List<Any> {
        val (goodieList, changeDate) = when (level) {
            FennerelLifeGoodieLevel.ONE -> Pair(content?.fennerelLife?.benefits, content?.fennerelLife?.changeDate)
            FennerelLifeGoodieLevel.TWO -> Pair(content?.fennerelLife?.goodiesLevelTwo, content?.fennerelLife?.changeDateLevelTwo)
        }

        // A null list adds no goodie items; an empty list adds the output of addInfoBox for the
        // no-combination text, and adding the empty list itself contributes nothing.
        if (goodieList.isNullOrEmpty()) {
            return mutableListOf<Any>().apply {
                goodieList?.let {
                    addAll(
                        goodieList.addInfoBox(
                            context.getString(R.string.fennerel_life_info_no_valid_combination)
                        )
                    )
                }
                goodieList?.let { addAll(goodieList) }
                if (level == FennerelLifeGoodieLevel.ONE) {
                    content?.campaigns?.let { addAll(it) }
                    content?.recommendations?.let { addAll(it) }
                }
            }
        } else {
            // Every branch below works on the de-duplicated list, while the eligibility state is
            // taken from the full list.
            val uniqueList = goodieList.unique()
            return mutableListOf<Any>().apply {
                addAll(
                    when (goodieList.eligibilityState()) {
                        // The large info layout is added with position 1 after the info box is
                        // attached.
                        EligibilityState.Hide, EligibilityState.Ineligible -> {
                            uniqueList.addInfoBox(
                                getIneligibleInfoBoxContent(ineligibilityCause, context)
                            ).add(
                                getIneligibleInfoLayoutLarge(ineligibilityCause, context),
                                1
                            )
                        }
                        // Inactive goodies are removed first, then sortedBy on !isActive puts
                        // active entries first, because false orders before true, and the button
                        // is added after them.
                        EligibilityState.Eligible, is EligibilityState.Changeable -> uniqueList.removeInactiveGoodies()
                            .sortedBy { !it.isActive }.addFennerelButton()
                        is EligibilityState.Unchangeable -> {
                            val daysLeft = daysLeft(uniqueList, changeDate)
                            val activeGoodies = uniqueList.filter { goodie -> goodie.isActive }
                            // Without a waiting period or an active goodie only the active goodies are shown
                            if (daysLeft == null) return activeGoodies
                            // The info box goes right after the active goodie. Example: an active
                            // goodie at position 0 puts the box at position 1.
                            activeGoodies
                                .positionOfActiveGoodie()
                                ?.let {
                                    activeGoodies.addInfoBox(getUnchangeableInfoBoxContent(daysLeft, context), it + 1)
                                } ?: return activeGoodies
                        }
                    }
                )
                if (level == FennerelLifeGoodieLevel.ONE) {
                    content?.campaigns?.let { addAll(it) }
                    content?.recommendations?.let { addAll(it) }
                }
            }
        }
    }

    /**
     * Returns a positive day count or null. Null means no change date, no active goodie, or a
     * difference from now to the change date of zero or less, so on the change day itself the
     * goodie is no longer locked.
     */
    private fun daysLeft(forGoodies: List<Benefit>, changeDate: OffsetDateTime?): Long? {
        changeDate ?: return null

        forGoodies.activeGoodie() ?: return null

        return OffsetDateTime.now()
                .daysBetween(changeDate.toLocalDate()).let { daysBetween ->
                    if (daysBetween > 0) {
                        daysBetween
                    } else {
                        null
                    }
                }
    }

    /**
     * The singular string is used only for exactly one day; in both cases the count is passed as
     * the format argument.
     */
    private fun getUnchangeableInfoBoxContent(daysLeft: Long, context: Context) =
        if (daysLeft == 1L) {
            context.getString(R.string.fennerel_life_can_not_change_goodie_single_day, daysLeft)
        } else {
            context.getString(R.string.fennerel_life_can_not_change_goodie_multiple_days, daysLeft)
        }

    /**
     * Maps each known cause to its own text; a null cause and any other cause fall back to the
     * no-combination text.
     */
    private fun getIneligibleInfoBoxContent(
        ineligibilityCause: IneligibilityCause?,
        context: Context
    ): String = when (ineligibilityCause) {
        IneligibilityCause.NOT_BB_CUSTOMER -> context.getString(R.string.fennerel_life_info_no_valid_broadband)
        IneligibilityCause.NOT_MOBILE_CUSTOMER -> context.getString(R.string.fennerel_life_info_no_valid_mobile)
        IneligibilityCause.NOT_TV_CUSTOMER -> context.getString(R.string.fennerel_life_info_no_valid_tv)
        IneligibilityCause.ONGOING_ORDER -> context.getString(R.string.fennerel_life_ongoing_order)
        else -> context.getString(R.string.fennerel_life_info_no_valid_combination)
    }

    /**
     * Each known cause gets its own title, description and shop link, all sharing one CTA title.
     * The fallback, which also covers null, always records NOT_BB_NOT_MOBILE_CUSTOMER as its
     * cause, whatever value came in.
     */
    private fun getIneligibleInfoLayoutLarge(
        ineligibilityCause: IneligibilityCause?,
        context: Context
    ): InfoLayoutLargeData =
        when (ineligibilityCause) {
            IneligibilityCause.NOT_BB_CUSTOMER -> {
                InfoLayoutLargeData(
                    context.getString(R.string.fennerel_life_info_large_title_no_broadband),
                    context.getString(R.string.fennerel_life_info_large_description_no_broadband),
                    context.getString(R.string.fennerel_life_info_large_cta_title),
                    ctaUrl = LinkKey.SHOP_BROADBAND,
                    ineligibilityCause = IneligibilityCause.NOT_BB_CUSTOMER
                )
            }
            IneligibilityCause.NOT_MOBILE_CUSTOMER -> {
                InfoLayoutLargeData(
                    context.getString(R.string.fennerel_life_info_large_title_no_mobile),
                    context.getString(R.string.fennerel_life_info_large_description_no_mobile),
                    context.getString(R.string.fennerel_life_info_large_cta_title),
                    ctaUrl = LinkKey.SHOP_MOBILE_SUBSCRIPTIONS,
                    ineligibilityCause = IneligibilityCause.NOT_MOBILE_CUSTOMER
                )
            }
            IneligibilityCause.NOT_TV_CUSTOMER -> {
                InfoLayoutLargeData(
                    context.getString(R.string.fennerel_life_info_large_title_no_tv),
                    context.getString(R.string.fennerel_life_info_large_description_no_tv),
                    context.getString(R.string.fennerel_life_info_large_cta_title),
                    ctaUrl = LinkKey.SHOP_TV_STREAMING,
                    ineligibilityCause = IneligibilityCause.NOT_TV_CUSTOMER
                )
            }
            else -> {
                InfoLayoutLargeData(
                    context.getString(R.string.fennerel_life_info_large_title_no_combination),
                    context.getString(R.string.fennerel_life_info_large_description_no_combination),
                    context.getString(R.string.fennerel_life_info_large_cta_title),
                    ctaUrl = LinkKey.SHOP_OFFERS,
                    ineligibilityCause = IneligibilityCause.NOT_BB_NOT_MOBILE_CUSTOMER
                )
            }
        }

    /**
     * Reads the cached snapshot, so it is null before a successful load.
     */
    private fun getCurrentActiveGoodie(level: FennerelLifeGoodieLevel): Benefit? {
        return when (level) {
            FennerelLifeGoodieLevel.ONE -> getFennerelLife()?.benefits?.activeGoodie()
            FennerelLifeGoodieLevel.TWO -> getFennerelLife()?.goodiesLevelTwo?.activeGoodie()
        }
    }

    /**
     * Goodies with no matching subscription id are dropped from the array passed to the next
     * screen, so the screen can receive fewer entries than goodies.
     */
    private fun navigateToChooseSubscriptionFragment(
        goodies: List<Benefit>,
        level: FennerelLifeGoodieLevel
    ) {
        val mappedGoodies = mapGoodieWithSubscription(goodies)
        _navigateForward.value =
            Event(
                FennerelLifeLandingPageFragmentDirections.actionBenefitsFragmentToFennerelLifeChooseSubscriptionFragment(
                    mappedGoodies.toTypedArray(),
                    level
                )
            )
    }

    /**
     * Uses postValue so it can be called from the io coroutine in getSubscriptions.
     */
    internal fun navigateToErrorFragment() {
        _navigateForward.postValue(
            Event(
                FennerelLifeLandingPageFragmentDirections.actionBenefitsFragmentToFennerelLifeErrorFragment()
            )
        )
    }

    /**
     * Pairs goodies with subscriptions by id, in goodie order and then subscription order. A
     * goodie matching several subscriptions appears once for each match, and one matching none is
     * left out.
     */
    private fun mapGoodieWithSubscription(forGoodies: List<Benefit>): MutableList<GoodieSubscription> {
        val mappedGoodies = mutableListOf<GoodieSubscription>()
        forGoodies.forEach { goodie ->
            subscriptions?.forEach { subscription ->
                if (goodie.appliesToSubscriptionId == subscription.id) {
                    mappedGoodies.add(GoodieSubscription(goodie, subscription))
                }
            }
        }
        return mappedGoodies
    }

    /**
     * The action is generated on the landing page's directions, so it only resolves while that
     * destination is current; setValue requires the main thread.
     */
    private fun navigateToLoadingFragmentFromLandingPage(goodie: Benefit, oldGoodie: Benefit?) {
        _navigateForward.value =
            Event(
                FennerelLifeLandingPageFragmentDirections.actionBenefitsFragmentToFennerelLifeActivateGoodieFragment(
                    goodie, oldGoodie
                )
            )
    }

    /**
     * Same target as the landing page path, but built from the choose-subscription screen's
     * directions for when that screen is current.
     */
    private fun navigateToLoadingFragmentFromSubscriptionPage(
        goodie: Benefit,
        oldGoodie: Benefit?
    ) {
        _navigateForward.value =
            Event(
                FennerelLifeChooseSubscriptionFragmentDirections.actionFennerelLifeChooseSubscriptionFragmentToFennerelLifeActivateGoodieFragment(
                    goodie, oldGoodie
                )
            )
    }

    /**
     * Null when no benefits are cached for the level; otherwise the same-named entries that allow
     * ordering. Example: two orderable entries both named X, for different subscriptions, give two
     * options.
     */
    fun getGoodieOptions(forGoodie: Benefit, level: FennerelLifeGoodieLevel): List<Benefit>? {
        val benefitsList = when (level) {
            FennerelLifeGoodieLevel.ONE -> getFennerelLife()?.benefits ?: return null
            FennerelLifeGoodieLevel.TWO -> getFennerelLife()?.goodiesLevelTwo ?: return null
        }

        return benefitsList
            .filter { it.name == forGoodie.name }
            .filter { it.allowedOperation == AllowedOperation.ORDER }
    }

    /**
     * Tracking is sent before the options are checked, so it fires even when nothing follows. No
     * options does nothing; one option goes straight to activation, passing the current active
     * goodie as the one replaced; more than one opens subscription choice.
     */
    private fun onConfirmGoodieClicked(goodie: Benefit, level: FennerelLifeGoodieLevel) {
        val goodieOptions = getGoodieOptions(goodie, level)
        val activeGoodie = getCurrentActiveGoodie(level)
        if (activeGoodie != null) {
            fennerelLifeEvent
                .add(EventAction.INITIATED)
                .addLabel("Change goodie - ${activeGoodie.name} to ${goodie.name}")
                .sendTo(tracker)
        } else {
            fennerelLifeEvent
                .add(EventAction.INITIATED)
                .addLabel("Activate goodie - ${goodie.name}")
                .sendTo(tracker)
        }
        if (goodieOptions == null || goodieOptions.isEmpty())
            return
        else if (goodieOptions.size != 1) {
            navigateToChooseSubscriptionFragment(goodieOptions, level)
        } else {
            navigateToLoadingFragmentFromLandingPage(
                goodieOptions[0],
                activeGoodie
            )
        }
    }

    /**
     * Sends the second-step event, labelled as a change when a goodie is already active at this
     * level, then opens activation with that goodie as the one replaced.
     */
    private fun onConfirmSubscriptionClicked(
        goodieSubscription: GoodieSubscription,
        level: FennerelLifeGoodieLevel
    ) {
        val activeGoodie = getCurrentActiveGoodie(level)
        val goodie = goodieSubscription.goodie
        if (activeGoodie != null) {
            fennerelLifeEvent
                .addCustomAction("Step 2 - Picked subscription")
                .addLabel("Change goodie - ${activeGoodie.name} to ${goodie.name}")
                .sendTo(tracker)
        } else {
            fennerelLifeEvent
                .addCustomAction("Step 2 - Picked subscription")
                .addLabel("Activate goodie - ${goodie.name}")
                .sendTo(tracker)
        }
        navigateToLoadingFragmentFromSubscriptionPage(
            goodie, activeGoodie
        )
    }

    /**
     * Only writes the updated list to the repository cache when activateForCache returns one; the
     * content flow is not re-emitted here.
     */
    fun cacheFennerelLife(forGoodie: Benefit) {
        val fennerelLife = getFennerelLife() ?: return
        val newGoodiesList = fennerelLife.activateForCache(forGoodie)
        if (newGoodiesList != null) {
            viewModelScope.launch(dispatcher.io) {
                fennerelLifeRepository.updateCache(
                    newGoodiesList
                )
            }
        }
    }

    /**
     * Eligible gives continue when there is more than one option, so the user must pick a
     * subscription next, and activate otherwise; Changeable gives change; any other state, missing
     * benefits, or a null goodie gives null.
     */
    @StringRes
    fun getButtonTitleFor(selectedGoodie: Benefit?, goodieLevel: FennerelLifeGoodieLevel): Int? {
        selectedGoodie ?: return null
        val goodies = when (goodieLevel) {
            FennerelLifeGoodieLevel.ONE -> getFennerelLife()?.benefits
            FennerelLifeGoodieLevel.TWO -> getFennerelLife()?.goodiesLevelTwo
        }
        val eligibilityState = goodies?.eligibilityState()
        return when (eligibilityState) {
            EligibilityState.Eligible -> {
                val goodieOptions = getGoodieOptions(selectedGoodie, goodieLevel)
                if (goodieOptions != null && goodieOptions.size > 1) {
                    R.string.fennerel_life_button_text_continue
                } else {
                    R.string.fennerel_life_button_text_activate_benefit
                }
            }
            is EligibilityState.Changeable -> R.string.fennerel_life_button_text_change_benefit
            else -> null
        }
    }

    /**
     * Function references exposed as values so layouts and adapters can hold the handlers
     * directly.
     */
    val confirmGoodieClickHandler: (goodie: Benefit, level: FennerelLifeGoodieLevel) -> Unit = ::onConfirmGoodieClicked

    val confirmSubscription: (
        goodieSubscription: GoodieSubscription,
        level: FennerelLifeGoodieLevel
    ) -> Unit = ::onConfirmSubscriptionClicked

    /**
     * The url argument is ignored; the handler only navigates to the given destination, using
     * setValue on the main thread.
     */
    val showTVLegacyDialog: (url: String, destination: NavDirections) -> Unit = { _, destination ->
        _navigateForward.value = Event(destination)
    }

    /**
     * Always posts an event, even when the answer is false, and postValue lets callers use any
     * thread.
     */
    fun maybeNavigateToLevelTwo(fennerelLife: Benefits?) {
        _navigateToLevelTwo.postValue(Event(shouldNavigateToLevelTwo(fennerelLife)))
    }

    /**
     * True only when level one has an active goodie and level two is present with none active; a
     * null level-two list makes the second check fail because null is not equal to false.
     */
    fun shouldNavigateToLevelTwo(fennerelLife: Benefits?): Boolean {
        fennerelLife ?: return false
        if (fennerelLife.benefits?.hasActiveGoodie() != true) return false
        if (fennerelLife.goodiesLevelTwo?.hasActiveGoodie() != false) return false

        return true
    }

    /**
     * The filtered flow is what getContent combines and reads the first value from.
     */
    private fun getFennerelLifeData(): Flow<Data<Benefits>> {
        return fennerelLifeRepository.getFennerelLife().filterSuccessOrError()
    }

    /**
     * Keeps only items for the benefit tab list area that have not been hidden through a boolean
     * preference stored under their hideKey, then wraps them as campaign items; an error result is
     * passed on unchanged.
     */
    private fun getCampaigns(): Flow<Data<List<BaseCampaignItem.CampaignItem>>> {
        return campaignRepository.getCampaigns().filterSuccessOrError().map { campaigns ->
            if (campaigns.isSuccess()) {
                Data.success(
                    campaigns.requireSuccess()
                        .filter { campaignItem ->
                            listOf(Area.BENEFIT_TAB_LIST).contains(campaignItem.area)
                        }
                        .filter { benefitTabCampaignItem ->
                            !applicationPreferences.getBoolean(
                                benefitTabCampaignItem.hideKey
                            )
                        }
                        .map {
                            BaseCampaignItem.CampaignItem(it)
                        }
                )
            } else {
                Data.error(campaigns.requireError())
            }
        }
    }

    /**
     * Uses mapToData on the offers flow instead of filterSuccessOrError, then applies the same
     * area and hidden-key filtering as campaigns before wrapping each item.
     */
    private fun getRecommendations(): Flow<Data<List<BaseCampaignItem.RecommendationItem>>> {
        return offersRepository.getRecommendations().mapToData().map { recommendations ->
            if (recommendations.isSuccess()) {
                Data.success(
                    recommendations.requireSuccess()
                        .filter { recommendation ->
                            listOf(Area.BENEFIT_TAB_LIST).contains(recommendation.area)
                        }
                        .filter { benefitTabItem ->
                            !applicationPreferences.getBoolean(
                                benefitTabItem.hideKey
                            )
                        }
                        .map {
                            BaseCampaignItem.RecommendationItem(it)
                        }
                )
            } else {
                Data.error(recommendations.requireError())
            }
        }
    }
}
