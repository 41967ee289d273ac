/*
 * Backs the More tab by loading account contact info, subscriptions, the more-links group and
 * campaigns together and publishing them as one MoreTabContent on a flow that keeps its latest
 * value. fetchMoreInfo first republishes the last successful values marked as loading. It then
 * replaces them with one combined snapshot, fills the session's CMS content if it is still
 * missing, and finally publishes each prepaid voice subscription paired with its SIM info. All
 * loading runs on the io dispatcher inside viewModelScope, so it stops when the view model is
 * cleared.
 */
package com.fennerel.app.views.home.more

import androidx.lifecycle.viewModelScope
import com.fennerel.analytics.AnalyticService
import com.fennerel.app.data.repository.AccountRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.SubscriptionDetailsRepository
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.utils.Settings
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.combine4
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonCore.extensions.latestOrNull
import com.fennerel.commonCore.preferences.UserPreferenceUtils
import com.fennerel.commonUI.ThemeManager
import com.fennerel.commonUI.views.compose_components.MoreTabRatingBarState
import com.fennerel.domain.FeatureToggle
import com.fennerel.domain.Session
import com.fennerel.domain.SessionManagement
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.api.Campaign
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.linkgroup.LinkGroup
import com.fennerel.domain.linkgroup.LinkGroupKey
import com.fennerel.prepaidTopUp.PrepaidTopUpsRepository
import com.fennerel.repository.BenefitsRepository
import com.fennerel.repository.CampaignRepository
import com.fennerel.repository.CommonRepository
import com.fennerel.repository.FeatureTogglesRepositoryImpl
import com.fennerel.repository.LinkGroupRepository
import com.fennerel.repository.get
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.mapToData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

class MoreTabViewModel(
    private val linksRepository: LinksRepository,
    private val dispatchers: AppDispatchers,
    private val accountRepository: AccountRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val subscriptionDetailsRepository: SubscriptionDetailsRepository,
    private val linkGroupRepository: LinkGroupRepository,
    private val benefitsRepository: BenefitsRepository,
    private val campaignRepository: CampaignRepository,
    private val commonRepository: CommonRepository,
    val settings: Settings,
    val session: Session,
    val themeManager: ThemeManager,
    val tracker: AnalyticService,
    val prepaidTopUpsRepository: PrepaidTopUpsRepository,
    val userPreferenceUtils: UserPreferenceUtils,
    val featureFlags: Set<FeatureToggle>
) : BaseViewModel(linksRepository, dispatchers) {
    data class MoreTabContent(
        val contactInfo: Data<ContactInfo>,
        val subscriptions: Data<List<Subscription>>,
        val linkGroup: Data<LinkGroup>,
        val campaign: Data<List<Campaign>>?
    )

    /**
     * Keeps the last emitted content, which getInitialContent reads back to carry earlier results
     * into the next loading state.
     */
    private val _moreTabFlow = createSharedFlowCacheLast<MoreTabContent>()
    val moreTabFlow: SharedFlow<MoreTabContent> get() = _moreTabFlow

    /**
     * Holds null when the subscriptions result carried no data; otherwise holds one pair per
     * prepaid voice subscription.
     */
    private val _prePaidWithSimInfoFlow: MutableSharedFlow<List<Pair<Subscription, SimCard?>>?> =
        createSharedFlowCacheLast()
    val prePaidWithSimInfoFlow: SharedFlow<List<Pair<Subscription, SimCard?>>?> get() = _prePaidWithSimInfoFlow

    var _ratingState = createSharedFlowNoCache<MoreTabRatingBarState>()
    val ratingState: SharedFlow<MoreTabRatingBarState> = _ratingState


    /**
     * Looked up once, on first access, from the injected toggle set.
     */
    val featureFlagHybridMessages by lazy {
        featureFlags.get(FeatureTogglesRepositoryImpl.FeatureToggleValues.HYBRID_WEB_APP_MESSAGES_ENABLED)
    }

    fun fetchMoreInfo() {
        // Emitting before the launch lets observers show the previous values as loading at once,
        // without waiting for the network.
        _moreTabFlow.tryEmit(getInitialContent())
        viewModelScope.launch(dispatchers.io) {
            val flow = combine4(
                accountRepository.getAccountContactInfo(true).mapToData(),
                subscriptionRepository.getSubscriptions(true),
                linkGroupRepository.getLinkGroup(LinkGroupKey.MORE_LINKS).mapToData(),
                campaignRepository.getCampaigns()
            )
            // first() takes only the first combined emission, so later updates from the four
            // sources are not forwarded until fetchMoreInfo runs again.
            val (contactInfo, subscriptionsData, linkGroup, campaign) = flow.first()
            _moreTabFlow.tryEmit(MoreTabContent(contactInfo, subscriptionsData, linkGroup, campaign))

            // Load the CMS content only once per session
            if (session.cms == null) {
                // Only a success is stored, so after a failure session.cms stays null and the next
                // call tries again.
                commonRepository.getCms().mapToData().first().whenSuccess {
                    session.cms = it
                }
            }

            val subscriptions = subscriptionsData.data
            // Emitting null instead of returning silently tells collectors that the prepaid list
            // cannot be built for this load.
            if (subscriptions == null) {
                _prePaidWithSimInfoFlow.tryEmit(null)
                return@launch
            }
            _prePaidWithSimInfoFlow.tryEmit(
                subscriptions.filter {
                    // Only MOBILE_VOICE_PREPAID subscriptions get a SIM lookup; any other type is
                    // left out of the list.
                    it.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_PREPAID
                }
                    .map { subscription ->
                        val info =
                            subscriptionDetailsRepository.getSimInfo(subscription.id).single()
                        // Each lookup runs in turn, and single() needs its flow to emit exactly
                        // one value. A failed lookup gives a null SimCard, and the subscription
                        // stays in the list.
                        Pair(subscription, info.successOrNull())
                    })
        }
    }

    /**
     * Wraps each last successful value as loading, or wraps null if none exists. For example,
     * earlier success contact data C becomes loading(C), while an earlier error becomes
     * loading(null).
     */
    fun getInitialContent() = MoreTabContent(
        Data.loading(_moreTabFlow.latestOrNull()?.contactInfo?.successOrNull()),
        Data.loading(_moreTabFlow.latestOrNull()?.subscriptions?.successOrNull()),
        Data.loading(_moreTabFlow.latestOrNull()?.linkGroup?.successOrNull()),
        Data.loading(_moreTabFlow.latestOrNull()?.campaign?.successOrNull())
    )

    /**
     * Clears the benefit and campaign caches, then resets the shared session management instance.
     * This runs on the io dispatcher in viewModelScope and does not reload the tab content.
     */
    fun clearCaches() {
        viewModelScope.launch(dispatchers.io) {
            benefitsRepository.clearCache()
            campaignRepository.clearCache()
            SessionManagement.getInstance().reset()
        }
    }
}
