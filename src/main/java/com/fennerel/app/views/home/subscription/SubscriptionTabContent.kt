/*
 * Renders the subscription tab. The first composable collects the view model's content, the
 * loading link key and the subscription details map as Compose state, and hands them with
 * callbacks to a stateless composable that previews can drive directly. The stateless one
 * cross-fades between a list built from the last successful content and a progress view for
 * loading or error. Its list state is wrapped so each campaign is reported once when it scrolls
 * into view. A separate builder adds the refill and add-number shortcut rows to a lazy list scope.
 */
package com.fennerel.app.views.home.subscription

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.events.SharedCampaignEvents
import com.fennerel.analytics.events.UpdateNotificationsEvents
import com.fennerel.analyticsv2.events.EcommercePromotions
import com.fennerel.app.core.ui.connectWithExpandingAppBar
import com.fennerel.app.data.repository.VideoRepository2
import com.fennerel.app.v2.R
import com.fennerel.app.views.ButtonStyle
import com.fennerel.app.views.home.dashboard.SubscriptionsViewModel
import com.fennerel.commonCore.extensions.capitalizeFirstLetter
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.LazyGroupRows
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.FreeTopUp
import com.fennerel.domain.LinkKey
import com.fennerel.domain.Usage
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionDetails
import com.fennerel.domain.api.mockSubscriptionBroadband
import com.fennerel.domain.readonly.ReadonlyMember
import com.fennerel.domain.readonly.ReadonlySubscription
import com.fennerel.repository.utils.Data

import kotlinx.coroutines.flow.distinctUntilChangedBy

private const val TAG = "SubscriptionTabContent"

@Composable
fun SubscriptionTabContent(
	viewModel: SubscriptionsViewModel,
	onClickSubscriptionCard: (subscription: Subscription, usage: Usage?, simCard: SimCard?) -> Unit,
	onDistributeSurfClick: (subscription: Subscription, usage: Usage) -> Unit,
	onBuySurfClick: (subscription: Subscription) -> Unit,
	onTopUpClick: (subscription: Subscription) -> Unit,
	onFreeTopupClick: (subscription: FreeTopUp) -> Unit,
	onRefillClick: () -> Unit,
	onAddMobileNumberClick: () -> Unit,
	navigateToReadonlyDetail: (member: ReadonlyMember, subscription: ReadonlySubscription) -> Unit,
	onClickCampaign: (campaign: BaseCampaignItem) -> Unit,
	onActivateMobileClick: (subscription: Subscription) -> Unit,
	onNotificationClick: (link: String) -> Unit,
	onReopenClick: () -> Unit,
	videoRepository2: VideoRepository2,
	screen: String,
	reopenFeatureFlag: Boolean,
	featureFlagTopUp: Boolean,
) {
	// Starts as loading until the flow emits, so the first frame shows the progress view rather
	// than the list.
	val content by viewModel.content.collectAsState(Data.loading())

	// Null means no link is being fetched.
	val loadingLinkKey by viewModel.getLoadingLinkKey().collectAsState(null)

	// The flow emits a pair; only the map in `first` is used below. It starts as an empty map with
	// a null second value.
	val subscriptions by viewModel.subscriptionDetailsList.collectAsState(
		mapOf<String, Data<SubscriptionDetails>>() to null
	)

	// Remembered with `screen` as key, so the same lambda is kept across recompositions until the
	// screen name changes. Each shown campaign sends two events: a campaign-shown event whose
	// title turns null into an empty string before capitalizing, and a promotion view that gets
	// the raw, possibly null title.
	val onCampaignShown: (BaseCampaignItem) -> Unit = remember(screen) {
		{ campaign: BaseCampaignItem ->
			SharedCampaignEvents.sendCampaignShownEvent(
				screen = screen,
				title = campaign.title.orEmpty().capitalizeFirstLetter(),
			)
			EcommercePromotions.viewPromotion(campaign.title, EcommercePromotions.asSource(campaign)).send()
		}
	}

	// The soft-update dismiss handler runs three steps in order: it sends the close event, records
	// the dismissal in the view model, then asks for the content to be updated.
	_SubscriptionTabContent(
		data = content,
		fetchAndNavigateToLinkKey = viewModel::fetchAndNavigateToLink,
		subscriptionDetailsList = subscriptions.first,
		fetchUsageDetails2 = viewModel::fetchUsageDetails2,
		loadingLinkKey = loadingLinkKey,
		onClickSubscriptionCard = onClickSubscriptionCard,
		onDistributeSurfClick = onDistributeSurfClick,
		onBuySurfClick = onBuySurfClick,
		onTopUpClick = onTopUpClick,
		onDismissSoftUpdateClick = {
			sendAnalyticsEvent(UpdateNotificationsEvents.softUpdateNudgeClose())
			viewModel.softUpdateNudgeDismiss()
			viewModel.updateContent()
		},
		onSoftUpdateClick = viewModel::navigateGooglePlayMittFennerel,
		onFreeTopupClick = onFreeTopupClick,
		onRefillClick = onRefillClick,
		onAddMobileNumberClick = onAddMobileNumberClick,
		navigateToReadonlyDetail = navigateToReadonlyDetail,
		onClickCampaign = onClickCampaign,
		onRemoveCampaign = viewModel::hideCampaign,
		onCampaignShown = onCampaignShown,
		refreshClick = viewModel::fetchAllContent,
		onActivateMobileClick = onActivateMobileClick,
		onNotificationClick = onNotificationClick,
		onReopenClick = onReopenClick,
		reopenFeatureFlag = reopenFeatureFlag,
		videoRepository2 = videoRepository2,
		featureFlagTopUp = featureFlagTopUp,
	)
}

/**
 * Stateless: every value and action comes in as a parameter. `videoRepository2` is nullable so the
 * preview can pass null.
 */
@Composable
fun _SubscriptionTabContent(
	data: Data<SubscriptionsViewModel.Content>,
	loadingLinkKey: LinkKey?,
	fetchAndNavigateToLinkKey: (linkKey: LinkKey, extraQueries: String?) -> Unit,
	subscriptionDetailsList: Map<String, Data<SubscriptionDetails>>,
	fetchUsageDetails2: () -> Unit,
	onClickSubscriptionCard: (subscription: Subscription, usage: Usage?, simCard: SimCard?) -> Unit,
	onDistributeSurfClick: (subscription: Subscription, usage: Usage) -> Unit,
	onBuySurfClick: (subscription: Subscription) -> Unit,
	onTopUpClick: (subscription: Subscription) -> Unit,
	onDismissSoftUpdateClick: () -> Unit,
	onSoftUpdateClick: () -> Unit,
	onFreeTopupClick: (subscription: FreeTopUp) -> Unit,
	onRefillClick: () -> Unit,
	onAddMobileNumberClick: () -> Unit,
	navigateToReadonlyDetail: (member: ReadonlyMember, subscription: ReadonlySubscription) -> Unit,
	onClickCampaign: (campaign: BaseCampaignItem) -> Unit,
	onRemoveCampaign: (campaign: BaseCampaignItem) -> Unit,
	onCampaignShown: (campaign: BaseCampaignItem) -> Unit,
	refreshClick: () -> Unit,
	onActivateMobileClick: (subscription: Subscription) -> Unit,
	onNotificationClick: (link: String) -> Unit,
	onReopenClick: () -> Unit,
	videoRepository2: VideoRepository2?,
	reopenFeatureFlag: Boolean,
	featureFlagTopUp: Boolean,
) {

	// The list state is remembered here, outside both visibility branches, so the scroll position
	// is kept while the list is hidden during a reload or an error.
	val listState = campaignVisibilityListener(
		listState = rememberLazyListState().connectWithExpandingAppBar(),
		content = data,
		onCampaignShown = onCampaignShown,
	)

	FadeAnimatedVisibility(
		visible = data.isSuccess(),
		modifier = Modifier
			.fillMaxSize()
	) {

		// Keeps the most recent successful content while new data is loading.
		val fullContent = remember { mutableStateOf(data.requireSuccess()) }

		// Only success overwrites the cached content. While loading or failing, the list keeps
		// drawing the previous result. The `remember` initializer calls `requireSuccess`, so this
		// block must first compose with successful data.
		if (data.isSuccess()) {
			fullContent.value = data.requireSuccess()
		}

		// Built from the filtered details, not the raw subscription list.
		val subscriptions = fullContent.value.filteredSubscriptionDetails.map { it.subscription }
		val campaigns = fullContent.value.campaigns
		val recommendations = fullContent.value.recommendations
		// Campaigns come before recommendations, and a null list counts as empty. For example, 2
		// campaigns and null recommendations give a list of 2.
		val campaignsAndRecommendations =
			(campaigns.orEmpty()) + (recommendations.orEmpty())
		// Null when the content has no notifications object.
		val notificationList = fullContent.value.notifications?.notifications 

		// Every item reads `fullContent`, not `data`, so the rows stay stable while new data
		// loads.
		LazyColumn(
			modifier = Modifier
				.fillMaxSize()
				.padding(horizontal = 16.dp),
			state = listState,
			content = {
				subscriptionTabContentItems(
					content = fullContent.value,
					subscriptionDetailsList = subscriptionDetailsList,
					onFetchUsage = fetchUsageDetails2,
					onClickSubscriptionCard = onClickSubscriptionCard,
					onDistributeSurfClick = onDistributeSurfClick,
					onBuySurfClick = onBuySurfClick,
					onTopUpClick = onTopUpClick,
					onLinkClick = fetchAndNavigateToLinkKey,
					loadingLinkKey = loadingLinkKey,
					onRefillClick = onRefillClick,
					onAddMobileNumberClick = onAddMobileNumberClick,
					navigateToReadonlyDetail = navigateToReadonlyDetail,
					onClickCampaign = onClickCampaign,
					onRemoveCampaign = onRemoveCampaign,
					onActivateMobileClick = onActivateMobileClick,
					onNotificationClick = onNotificationClick,
					onReopenClick = onReopenClick,
					onDismissSoftUpdateClick = onDismissSoftUpdateClick,
					onSoftUpdateClick = onSoftUpdateClick,
					videoRepository2 = videoRepository2,
					reopenFeatureFlag = reopenFeatureFlag,
					campaignsAndRecommendations = campaignsAndRecommendations,
					subscriptions = subscriptions,
					featureFlagTopUp = featureFlagTopUp,
					notificationList = notificationList,
					onFreeTopupClick = onFreeTopupClick,
				)
			}
		)
	}

	// Shown exactly when the list branch is hidden. Both branches fade, so they can overlap
	// briefly during a transition.
	FadeAnimatedVisibility(visible = !data.isSuccess()) {
		ProgressViewCompose(
			state = if (data.isError()) {
				ProgressState(
					animationState = ProgressAnimationState.Icon(
						iconResId = R.drawable.ic_services_combined,
					),
					title = cmsString(R.string.general_error_unknown_error),
					subtitle = cmsString(R.string.overview_error_fetch_subscriptions_subtitle),
					buttonText = cmsString(R.string.try_again),
					buttonStyle = ButtonStyle.FennerelButtonNotFilledSmall,
					onClickButton = refreshClick,
				)
			} else {
				ProgressState(
					animationState = ProgressAnimationState.Loading
				)
			},
		)
	}
}

/**
 * Adds the shortcut rows for refilling a prepaid card and adding a mobile number.
 */
internal fun LazyListScope.ShortcutCard(
	content: SubscriptionsViewModel.Content,
	loadingLinkKey: LinkKey?,
	onLoadLinkKey: (linkKey: LinkKey, extraQueries: String?) -> Unit,
	onRefillClick: () -> Unit,
	onAddMobileNumberClick: () -> Unit,
	featureFlagTopUp: Boolean,
) {
	// Rows appear in the order they are added: refill first, then add number.
	val shortcutItems = mutableListOf<ShortcutGroupContent>()


	shortcutItems.add(
		ShortcutGroupContent(
			iconRes = R.drawable.ic_ladda,
			titleRes = R.string.overview_refill_prepaid_card,
			onClick = {
				if (featureFlagTopUp) {
					onRefillClick()
				} else {
					onLoadLinkKey(LinkKey.PREPAID_REFILL_TOP_UP, null)
				}
			}
		)
	)

	shortcutItems.add(
		ShortcutGroupContent(
			iconRes = R.drawable.ic_add_mobile_number,
			titleRes = R.string.overview_cta_add_subscription,
			onClick = onAddMobileNumberClick
		)
	)

	// Row rendering and click handling come from shared singletons, so this function only supplies
	// the data.
	LazyGroupRows(
		shortcutItems,
		itemContentFactory = ComposableSingletonsSubscriptionTabContent.shortcutRow,
		onClickItem = ShortcutCardClickHandler
	)
}

/**
 * Reports each campaign once, the first time it becomes visible in the list.
 */
@Composable
private fun campaignVisibilityListener(
	listState: LazyListState,
	content: Data<SubscriptionsViewModel.Content>,
	onCampaignShown: (campaign: BaseCampaignItem) -> Unit,
): LazyListState {
	// Holds campaign titles, not list keys. `rememberSaveable` lets titles already reported
	// survive recreation, so they are not sent twice.
	val shownCampaignKeys = rememberSaveable { mutableStateOf(emptyList<String>()) }

	// Keyed on the content itself, so collection restarts whenever new content arrives, including
	// when the state flips between loading and success.
	LaunchedEffect(content) {
		// Layout info changes on every scroll frame. Comparing only the visible item keys means
		// work runs only when items enter or leave the viewport.
		snapshotFlow { listState.layoutInfo }
			.distinctUntilChangedBy { layoutInfo -> layoutInfo.visibleItemsInfo.map { it.key } }
			.collect { layoutInfo ->
				if (content.isSuccess()) {
					val campaigns = content.requireSuccess().let { state ->
						state.campaigns.orEmpty() + state.recommendations.orEmpty()
					}

					// Keys are compared as strings. A campaign matches when a visible key ends
					// with its title, so a key "campaign_Summer" matches the title "Summer".
					// Campaigns with a null title never match, and titles already in the shown
					// list are skipped.
					val visibleKeys = layoutInfo.visibleItemsInfo.map { it.key.toString() }

					val visibleCampaigns = campaigns.filter { campaignItem ->
						campaignItem.title !in shownCampaignKeys.value &&
							visibleKeys.any { visibleKey -> campaignItem.title?.let { visibleKey.endsWith(it) } == true }
					}

					if (visibleCampaigns.isNotEmpty()) {
						// The titles are recorded before the callbacks run. Two visible campaigns
						// with the same title are both reported in this pass, then that title is
						// blocked for later passes.
						shownCampaignKeys.value = shownCampaignKeys.value + visibleCampaigns.mapNotNull { it.title }
						visibleCampaigns.forEach(onCampaignShown)
					}
				}
			}
	}

	// Returns the same state it received, so the caller can pass it straight to the list.
	return listState
}

@Composable
@PreviewsAllWidthsAllThemes
private fun preview_success() {
	// One broadband subscription fills the raw list, the details list and the third list argument.
	val mockSubscriptions = listOf(mockSubscriptionBroadband())

	// The null campaign and recommendation lists go through the `orEmpty` path, so the preview
	// shows no campaign rows.
	val campaigns = null
	val recommendation = null
	val fetchedEntities = null
	val notifications = null

	ComposeTheme.FennerelMaterialTheme {
		// Success data makes the list branch visible. All callbacks are no-ops, and the video
		// repository is null.
		_SubscriptionTabContent(
			data = Data.success(
				SubscriptionsViewModel.Content(
					mockSubscriptions,
					mockSubscriptions.map { SubscriptionDetails(it) },
					mockSubscriptions,
					campaigns,
					recommendation,
					fetchedEntities,
					notifications,
					false,
					null,
					null,
					null
				)
			),
			fetchAndNavigateToLinkKey = { _, _ -> },
			loadingLinkKey = null,
			subscriptionDetailsList = mapOf(),
			onClickSubscriptionCard = { _, _, _ -> },
			onDistributeSurfClick = { _, _ -> },
			onBuySurfClick = {},
			onTopUpClick = {},
			onDismissSoftUpdateClick = {},
			onSoftUpdateClick = {},
			onFreeTopupClick = {},
			onRefillClick = {},
			onAddMobileNumberClick = {},
			navigateToReadonlyDetail = { _, _ -> },
			onClickCampaign = {},
			onRemoveCampaign = {},
			onCampaignShown = {},
			fetchUsageDetails2 = {},
			refreshClick = {},
			onActivateMobileClick = {},
			onNotificationClick = {},
			onReopenClick = {},
			featureFlagTopUp = true,
			videoRepository2 = null,
			reopenFeatureFlag = true,
		)
	}
}
