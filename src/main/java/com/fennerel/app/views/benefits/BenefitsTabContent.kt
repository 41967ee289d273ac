/*
 * Renders the benefits tab in Jetpack Compose. BenefitsTabContent collects the view model's
 * content and loading link key as state and passes them to _BenefitsTabContent, along with
 * callbacks that call back into the view model. _BenefitsTabContent cross-fades between a progress
 * view and a scrolling success layout, depending on whether the benefits data is a success. The
 * success layout stacks an optional alert banner, the active benefits, the available benefits
 * (each built by BenefitItemContent) and the campaigns. The scroll state passes through
 * campaignVisibilityListener, which sends promotion view events once the user scrolls past 90% of
 * the content.
 */
package com.fennerel.app.views.benefits

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDirections
import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.events.BenefitsEvents
import com.fennerel.analyticsv2.events.EcommercePromotions
import com.fennerel.app.core.ui.connectWithExpandingAppBar
import com.fennerel.app.data.repository.VideoRepository2
import com.fennerel.app.data.repository.createMockVideoRepository2
import com.fennerel.app.v2.R
import com.fennerel.app.views.campaign.compose.CampaignComponent
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose_COMPAT
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.TextBlock
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.compose_components.cmsStringHtml
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.LinkKey
import com.fennerel.domain.fennerel_life.Benefit
import com.fennerel.domain.fennerel_life.BenefitType
import com.fennerel.domain.fennerel_life.Benefits
import com.fennerel.domain.fennerel_life.BenefitsTransactionCause
import com.fennerel.domain.fennerel_life.IneligibilityCause
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChangedBy
import unnamed.mockBenefits_0_active_2_inactive
import unnamed.mockBenefits_1_active
import unnamed.mockFamilyBenefits

/**
 * Top level Composable for the benefits tab, backed by [BenefitsTabViewModel].
 */
@Composable
fun BenefitsTabContent(
    viewModel: BenefitsTabViewModel,
    videoRepository2: VideoRepository2,
    onClickCampaign: (BaseCampaignItem) -> Unit,
    featureFlagNextTier: Boolean
) {
    // Until benefitsFlow emits, the screen draws whatever getInitialContent returns, so the first
    // frame already has a Data status to pick between progress and content.
    val benefitsContent by viewModel.benefitsFlow.collectAsState(viewModel.getInitialContent())

    // Starts as null, so no link is drawn as loading until the view model emits a key.
    val loadingLinkKey by viewModel
        .getLoadingLinkKey()
        .collectAsState(initial = null)

    // Pass data into top level content view.
    _BenefitsTabContent(
        content                         = benefitsContent,
        videoRepository2                = videoRepository2,
        navigateToFragmentDirection     = {
            viewModel.navigateToFragmentDirection(it)
        },
        loadingLinkKey                  = loadingLinkKey,
        onClickCampaign                 = onClickCampaign,
        onLoadLinkKey                   = { viewModel.fetchAndNavigateToLink(it) },
        featureFlagNextTier = featureFlagNextTier
    )
}

/**
 * Stateless layout that takes plain values and callbacks instead of the view model, which is what
 * lets the previews below call it directly.
 */
@Composable
fun _BenefitsTabContent(
    content: BenefitsTabViewModel.BenefitsContent,
    videoRepository2: VideoRepository2,
    navigateToFragmentDirection: (NavDirections) -> Unit,
    loadingLinkKey: LinkKey?,
    onClickCampaign: (BaseCampaignItem) -> Unit,
    onLoadLinkKey: (LinkKey) -> Unit,
    featureFlagNextTier: Boolean
) {
    // Logs on every recomposition whether the benefits data has a success value, which helps trace
    // how often this layout recomposes.
    Logx.v(TAG, "BenefitsTabContent (has benefits: ${content.benefits.successOrNull() != null})")

    // This block and the one below use opposite conditions on the same Data, so only one is
    // visible at a time and a status change fades one out and the other in.
    FadeAnimatedVisibility(
        visible = content.benefits.isSuccess(),
        modifier = Modifier.fillMaxSize()
    ) {

        // Read inside the block that is shown only for a success status; requireSuccess is not
        // reached on the loading or error path.
        val benefits = content.benefits.requireSuccess()

        // The raw scroll state first goes through the campaign listener, which returns the same
        // object. The expanding app bar connection is applied to that result, so both react to the
        // same scrolling.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(
                    campaignVisibilityListener(
                        rememberScrollState(0),
                        content.campaigns
                    ).connectWithExpandingAppBar()
                )
        ) {
            // True only when the customer has both mobile and broadband. It is worked out here and
            // passed down to the success layout.
            val hasMobileAndBroadband: Boolean = benefits.hasMobile && benefits.hasBroadband
            Space(16)

            //Family Benefits
            if (benefits.family != null && !benefits.family.isNullOrEmpty()) {
                TextBlock {}
                // Receives the current loading link key so it can mark that link as loading.
                // onLoadLinkKey leads to viewModel.fetchAndNavigateToLink in BenefitsTabContent.
                BenefitFamilyHeader(
                    benefits = benefits,
                    key = loadingLinkKey,
                    onLoadLinkKey = onLoadLinkKey
                )
            }

            // If campaigns are loading or failed, they fall back to an empty list, so the campaign
            // section simply draws nothing until they succeed.
            SuccessBenefitsContent(
                benefits,
                content.campaigns.successOrNull() ?: emptyList(),
                hasMobileAndBroadband,
                videoRepository2,
                navigateToFragmentDirection,
                onClickCampaign,
                featureFlagNextTier
            )
        }
    }

    FadeAnimatedVisibility(
        visible = !content.benefits.isSuccess()
    ) {
        // Gets the benefits Data, not the campaigns, so only the benefits status decides between
        // spinner and error.
        ProgressContent(data = content.benefits)
    }
}

/**
 * Sends a promotion view event for the loaded campaigns once the user has scrolled
 * past 90% of the content, then stops listening.
 */
@Composable
private fun campaignVisibilityListener(
    state: ScrollState,
    data: Data<List<BaseCampaignItem>>
): ScrollState {
    // Saved across recreation, so once the event has been sent it is not sent again when the
    // screen is rebuilt with saved state.
    var hasTriggered by rememberSaveable { mutableStateOf(false) }
    // Fraction of maxValue that must be passed. At maxValue 2000 the threshold is 1800.
    val maxScrolled = 0.90

    // After the event fires, the effect leaves the composition on the next recomposition. This
    // stops listening even if the cancel below were skipped.
    if (!hasTriggered) {
        // Keyed on whether campaigns are a success, so the move from loading to success restarts
        // the collector with the current data.
        LaunchedEffect(data.isSuccess()) {
            // Only changes in the "scrolled past the threshold" flag get through, after the first
            // value. With maxValue 1000, scrolling to 950 emits, and 950 > 900 passes the check
            // below.
            snapshotFlow { state.value }
                .distinctUntilChangedBy { state.maxValue > 0 && state.value > state.maxValue * maxScrolled }
                .collect {
                    // The check is repeated here because distinctUntilChangedBy always passes the
                    // first value. An unscrolled first value such as 0 fails it, but a scroll
                    // position restored past the threshold triggers at once. With maxValue 0
                    // (content no taller than the viewport) it never triggers.
                    when {
                        state.maxValue > 0 && state.value > state.maxValue * maxScrolled -> {

                            // Sends one viewPromotion event per campaign, using its title and a
                            // source built from the campaign. If campaigns are not a success,
                            // nothing is sent.
                            data.successOrNull()?.let { campaignItems ->
                                campaignItems.forEach { campaign ->
                                    EcommercePromotions.viewPromotion(
                                        promotionName = campaign.title,
                                        source = EcommercePromotions.asSource(
                                            campaign
                                        )
                                    ).send()
                                }
                            }

                            hasTriggered = true
                            // Cancels the LaunchedEffect's own coroutine scope, which ends the
                            // snapshotFlow collection straight after the events are sent.
                            cancel()
                        }
                    }
                }
        }
    }
    // Hands back the same state it was given, so the call can sit inline in the verticalScroll
    // chain.
    return state
}

/**
 * Success content view.
 */
@Composable
private fun SuccessBenefitsContent(
    benefits: Benefits,
    campaigns: List<BaseCampaignItem>,
    hasMobileAndBroadband: Boolean,
    videoRepository2: VideoRepository2,
    navigateToFragmentDirection: (NavDirections) -> Unit,
    onClickCampaign: (BaseCampaignItem) -> Unit,
    featureFlagNextTier: Boolean
) {
    Space(16)

    // Alert Banner Logic
    val activeBenefits = benefits.activeBenefits
    // The available benefits are used both for the days-left banner check and for the available
    // list below.
    val benefitList = benefits.availableBenefits
    val hasActive = benefits.hasActive
    // An ongoing order is counted either from the ineligibility cause or from an active
    // transaction. Either one alone is enough.
    val hasOngoingOrder = benefits.ineligibilityCause == IneligibilityCause.ONGOING_ORDER || benefits.hasActiveTransaction

    // At most one banner is shown. An ongoing order wins over the days-left notice because `when`
    // takes the first matching branch.
    when {
        hasOngoingOrder -> {
            // Family customers get a different ongoing-order text. Both texts are HTML-formatted
            // CMS strings.
            if (benefits.hasFamily) {
                AlertBannerCompose_COMPAT(
                    text = cmsStringHtml(R.string.benefits_ongoing_order_alert_family),
                    bannerType = BannerType.INFO
                )
            } else {
                AlertBannerCompose_COMPAT(
                    text = cmsStringHtml(R.string.benefits_ongoing_order_alert),
                    bannerType = BannerType.INFO
                )
            }
            Space(16)
        }
        // Requires a known day count, an active benefit and at least one available benefit. For
        // example, daysUntilChange 5 with one active benefit and two available ones shows the
        // banner with 5.
        benefits.daysUntilChange != null && hasActive && benefitList.isNotEmpty() -> {
            AlertBannerCompose_COMPAT(
                text = cmsStringHtml(
                    R.string.benefits_alert_days_left_until_change_android,
                    benefits.daysUntilChange ?: 0
                ),
                bannerType = BannerType.INFO
            )
            Space(16)
        }
        else -> {}
    }

    // Active Benefits
    if (activeBenefits.isNotEmpty()) {
        // Picks the title by count: one active benefit gets the single title, two or more get the
        // plural one.
        TextBlock {
            HeaderText(
                cmsString(
                    if (activeBenefits.size > 1) R.string.benefits_active_title else R.string.benefits_active_single_title
                )
            )
        }
        // Active items are drawn with isActive true and no click handler. Spacing goes only
        // between items, so none follows the last one.
        activeBenefits.forEachIndexed { i, benefit ->
            BenefitItem(
                benefit = benefit,
                isActive = true,
                hasFamily = !(benefits.family.isNullOrEmpty()),
            )
            if (i != activeBenefits.lastIndex) {
                Space(16)
            }
        }
    }

    // Spacing before available benefits
    if (activeBenefits.isNotEmpty()) {
        // The gap before the available section is added only when the active section was drawn.
        Space(16)
    }

    // Available Benefits
    TextBlock {
        // The title switches to the family version whenever the family list is non-empty.
        HeaderText(
            cmsString(
                if (!(benefits.family.isNullOrEmpty())) {
                    R.string.benefits_list_family_title
                } else {
                    R.string.benefits_list_title
                }
            )
        )
    }
    // An empty available list shows an info banner in place of items, and the header above is
    // still drawn.
    if (benefitList.isEmpty()) {
        AlertBannerCompose_COMPAT(
            text = cmsString(R.string.benefits_no_available_info),
            bannerType = BannerType.INFO
        )
    } else {
        // isLast comes from the item's position in benefitList and is passed to
        // BenefitItemContent, which uses it to leave out the trailing space.
        benefitList.forEachIndexed { i, benefit ->
            val isLast = i == benefitList.lastIndex

            // With the flag on, NEXT_TIER benefits are listed like any other. With it off, they
            // are skipped below.
            if (featureFlagNextTier) {
                //Show every available benefit
                BenefitItemContent(
                    isLast = isLast,
                    benefit = benefit,
                    benefits = benefits,
                    navigateToFragmentDirection = navigateToFragmentDirection
                )
            } else {
                //Only show benefits that are not NEXT_TIER
                if (benefit.type != BenefitType.NEXT_TIER) {
                    BenefitItemContent(
                        isLast = isLast,
                        benefit = benefit,
                        benefits = benefits,
                        navigateToFragmentDirection = navigateToFragmentDirection
                    )
                }
            }

        }
    }

    // Fixed 32dp gap between the benefit lists and the campaigns.
    Spacer(modifier = Modifier.height(32.dp))

    // Campaigns
    campaigns.forEachIndexed { i, item ->
        CampaignComponent(
            campaign = item,
            onCtaClick = { onClickCampaign(it) },
            videoRepository2 = videoRepository2,
        )
        // As with the benefit lists, campaigns get spacing only between items, not after the last.
        if (i != campaigns.lastIndex) {
            Space(16)
        }
    }

    // Bottom padding so the last element is not flush with the end of the scroll area.
    Space(32)
}

/**
 * Draws one available benefit and, when allowed, makes it open the activation screen.
 */
@Composable
fun BenefitItemContent(
    isLast: Boolean,
    benefit: Benefit,
    benefits: Benefits,
    navigateToFragmentDirection: (NavDirections) -> Unit
) {

    // Null means the item is drawn without a click action. That happens when the benefit cannot be
    // ordered, or when a transaction is already active, even for an orderable benefit.
    val onActivate: (() -> Unit)? =
        when {
            benefit.canOrder && !benefits.hasActiveTransaction -> {
                {
                    // Both analytics events are sent before navigation, in this order: the picked
                    // benefit first, then the opened activation.
                    sendAnalyticsEvent(BenefitsEvents.pickedBenefitToActivate(benefit))
                    sendAnalyticsEvent(BenefitsEvents.openedActivation())

                    // Passes the chosen benefit, the full benefits list as an array and the family
                    // flag. The !! means benefits.benefits must be non-null at click time, or a
                    // NullPointerException is thrown.
                    navigateToFragmentDirection(
                        BenefitsTabFragmentDirections
                            .actionBenefitsFragmentToBenefitsActivateFragment(
                                benefit = benefit,
                                benefits = benefits.benefits!!.toTypedArray(),
                                hasFamily = benefits.hasFamily
                            )
                    )
                }
            }
            else -> null
        }

    // Available items are always drawn as inactive. Whether they respond to a click depends only
    // on onActivate.
    BenefitItem(
        benefit = benefit,
        isActive = false,
        hasFamily = !(benefits.family.isNullOrEmpty()),
        onClick = onActivate
    )

    // Same rule as the lists: a 16-unit space after every item except the last.
    if (!isLast) {
        Space(16)
    }
}

@Composable
private fun ProgressContent(data: Data<*>) {
    // The `when` must cover SUCCESS to be exhaustive. SUCCESS keeps the loading look, which is
    // what stays on screen while this view fades out after benefits load.
    val state = when (data.status) {
        DataStatus.LOADING, DataStatus.SUCCESS -> ProgressState(
            animationState = ProgressAnimationState.Loading,
            title = cmsString(R.string.benefits_loading_title)
        )
        // On error, an alert icon replaces the animation, with a generic error title and a
        // benefits-specific subtitle.
        DataStatus.ERROR -> ProgressState(
            animationState = ProgressAnimationState.Icon(R.drawable.ic_alert_circle_outline),
            title = cmsString(R.string.general_error_unknown_error),
            subtitle = cmsString(R.string.benefits_loading_error_subtitle)
        )
    }

    ProgressViewCompose(state)
}


/**
 * Log tag used by the Logx.v call in _BenefitsTabContent.
 */
private const val TAG = "BenefitsTabContent"

/**
 * The previews pass arguments in _BenefitsTabContent's order: content, video repository, no-op
 * callbacks, no loading link key, and featureFlagNextTier true, so NEXT_TIER benefits are listed.
 */
@Preview
@Composable
private fun preview_success() {
    ComposeTheme.FennerelMaterialTheme {
        _BenefitsTabContent(
            BenefitsTabViewModel.BenefitsContent(
                benefits = Data.success(mockBenefits_0_active_2_inactive()),
                campaigns = Data.success(emptyList())
            ),
            createMockVideoRepository2(),
            {},
            null,
            { },
            {},
            true
        )
    }
}

/**
 * Renders mockFamilyBenefits as a success with a link key in loading state; campaigns are left to
 * the BenefitsContent default.
 */
@Preview
@Composable
private fun preview_success_family() {
    ComposeTheme.FennerelMaterialTheme {
        // Passes the manage-family link key as the loading key, so the preview
        // shows that link in its loading state.
        _BenefitsTabContent(
            BenefitsTabViewModel.BenefitsContent(
                benefits = Data.success(mockFamilyBenefits)
            ),
            createMockVideoRepository2(),
            {},
            LinkKey.MTSE_MY_ACCOUNT,
            { },
            {},
            true
        )
    }
}

@Preview
@Composable
private fun preview_success_only_broadband() {
    // Only the ineligibility cause changes. Since it is not ONGOING_ORDER, it does not by itself
    // bring up the ongoing-order banner.
    val benefits = mockBenefits_0_active_2_inactive()
        .copy(ineligibilityCause = IneligibilityCause.NOT_MOBILE_CUSTOMER)
    ComposeTheme.FennerelMaterialTheme {
        _BenefitsTabContent(
            BenefitsTabViewModel.BenefitsContent(
                benefits = Data.success(benefits),
                campaigns = Data.success(emptyList())
            ),
            createMockVideoRepository2(),
            {},
            null,
            { },
            {},
            true
        )
    }
}

/**
 * Renders mockBenefits_1_active as a success with no campaigns.
 */
@Preview
@Composable
private fun preview_success_cannot_change() {
    ComposeTheme.FennerelMaterialTheme {
        _BenefitsTabContent(
            BenefitsTabViewModel.BenefitsContent(
                benefits = Data.success(mockBenefits_1_active()),
                campaigns = Data.success(emptyList())
            ),
            createMockVideoRepository2(),
            {},
            null,
            { },
            {},
            true
        )
    }
}

@Preview()
@Composable
private fun preview_success_processing_transaction() {
    // hasActiveTransaction true selects the ongoing-order banner and makes onActivate null for
    // every available item.
    val benefits = mockBenefits_0_active_2_inactive()
        .copy(hasActiveTransaction = true)

    ComposeTheme.FennerelMaterialTheme {
        _BenefitsTabContent(
            BenefitsTabViewModel.BenefitsContent(
                benefits = Data.success(benefits),
                campaigns = Data.success(emptyList())
            ),
            createMockVideoRepository2(),
            {},
            null,
            { },
            {},
            true
        )
    }
}

/**
 * Benefits loading, so only the ProgressContent spinner with the loading title is visible.
 */
@Preview
@Composable
private fun preview_loading_benefits() {
    ComposeTheme.FennerelMaterialTheme {
        _BenefitsTabContent(
            BenefitsTabViewModel.BenefitsContent(
                benefits = Data.loading()
            ),
            createMockVideoRepository2(),
            {},
            null,
            { },
            {},
            true
        )
    }
}

/**
 * Benefits succeed while campaigns are loading, so campaigns fall back to an empty list and no
 * campaign components are drawn.
 */
@Preview
@Composable
private fun preview_loading_subs() {
    ComposeTheme.FennerelMaterialTheme {
        _BenefitsTabContent(
            BenefitsTabViewModel.BenefitsContent(
                benefits = Data.success(mockBenefits_0_active_2_inactive()),
                campaigns = Data.loading()
            ),
            createMockVideoRepository2(),
            {},
            null,
            { },
            {},
            true
        )
    }
}

/**
 * Campaigns are left to the BenefitsContent default, while benefits succeed.
 */
@Preview
@Composable
private fun preview_success_campaigns() {
    ComposeTheme.FennerelMaterialTheme {
        _BenefitsTabContent(
            BenefitsTabViewModel.BenefitsContent(
                benefits = Data.success(mockBenefits_0_active_2_inactive()),
            ),
            createMockVideoRepository2(),
            {},
            null,
            { },
            {},
            true)
    }
}
