/*
 * Builds the tab's lazy-column items in one fixed top-to-bottom order from the view model content
 * and the passed lists, flags and callbacks. Each optional section is added only when its data is
 * present. Callbacks are handed on unchanged to the card items. Campaign items are the only keyed
 * items, which lets CampaignVisibilityCollector match visible item keys to campaign ids.
 */
package com.fennerel.app.views.home.subscription

import androidx.compose.foundation.lazy.LazyListScope

import com.fennerel.app.data.repository.VideoRepository2
import com.fennerel.app.views.home.dashboard.SubscriptionsViewModel
import com.fennerel.commonUI.views.compose_components.LazyGroupRows
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.FreeTopUp
import com.fennerel.domain.LinkKey
import com.fennerel.domain.Usage
import com.fennerel.domain.api.Notification
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionDetails
import com.fennerel.domain.readonly.ReadonlyMember
import com.fennerel.domain.readonly.ReadonlySubscription
import com.fennerel.repository.utils.Data

/**
 * Because it implements Function1 over LazyListScope, an instance can be passed where a
 * lazy-column content lambda is expected.
 */
internal class SubscriptionTabContentLazyColumn(
    private val content: SubscriptionsViewModel.Content,
    private val campaignsAndRecommendations: List<BaseCampaignItem>,
    private val reopenFeatureFlag: Boolean,
    private val notifications: List<Notification>?,
    private val subscriptions: List<Subscription>,
    private val loadingLinkKey: LinkKey?,
    private val fetchAndNavigateToLinkKey: (linkKey: LinkKey, dynamicFallbackLabel: String?) -> Unit,
    private val onRefillClick: () -> Unit,
    private val onAddMobileNumberClick: () -> Unit,
    private val featureFlagTopUp: Boolean,
    private val onSoftUpdateClick: () -> Unit,
    private val onDismissSoftUpdateClick: () -> Unit,
    private val dirty1: Int,
    private val dirty: Int,
    private val onFreeTopupClick: (FreeTopUp) -> Unit,
    private val videoRepository2: VideoRepository2?,
    private val onClickCampaign: (BaseCampaignItem) -> Unit,
    private val onRemoveCampaign: (BaseCampaignItem) -> Unit,
    private val onNotificationClick: (String) -> Unit,
    private val subscriptionDetailsList: Map<String, Data<SubscriptionDetails>>,
    private val onClickSubscriptionCard: (Subscription, Usage?, SimCard?) -> Unit,
    private val onDistributeSurfClick: (Subscription, Usage) -> Unit,
    private val onBuySurfClick: (Subscription) -> Unit,
    private val onActivateMobileClick: (Subscription) -> Unit,
    private val onReopenClick: () -> Unit,
    private val dirty2: Int,
    private val fetchUsageDetails2: () -> Unit,
    private val onTopUpClick: (Subscription) -> Unit,
    private val navigateToReadonlyDetail: (ReadonlyMember, ReadonlySubscription) -> Unit,
) : Function1<LazyListScope, Unit> {
    // The order of these item calls is the on-screen order, so moving a call moves that section.
    override fun invoke(lazyColumn: LazyListScope) {
        // The top spacer always comes first, whatever the content.
        lazyColumn.item(content = ComposableSingletonsSubscriptionTabContent.topSpaceItem)
        val showSoftUpdateNudge = content.showSoftUpdateNudge
        // The explicit comparison with true means any other value, including null, leaves the
        // nudge out.
        if (showSoftUpdateNudge == true) {
            lazyColumn.item {
                // Each card object is built, then invoked with the item scope as its receiver. The
                // same pattern recurs below.
                SoftUpdateCardItem(onSoftUpdateClick = onSoftUpdateClick, onDismissSoftUpdateClick = onDismissSoftUpdateClick)(this)
            }
        }
        if (content.isBirthday) {
            lazyColumn.item(content = ComposableSingletonsSubscriptionTabContent.birthdayCardItem)
        }
        val freeTopUp = content.freeTopUp
        // Copying the value to a local val allows a smart cast to non-null inside the item lambda.
        if (freeTopUp != null) {
            lazyColumn.item {
                FreeTopUpCardItem(content, onFreeTopupClick, freeTopUp)(this)
            }
        }
        for (campaign in campaignsAndRecommendations) {
            // Keys must be unique, because duplicate campaign ids would make the lazy list reject
            // them. These keys are what the visibility collector compares with campaign ids.
            lazyColumn.item(key = campaign.id) {
                CampaignItemCard(campaign, videoRepository2, onClickCampaign, onRemoveCampaign)(this)
            }
        }
        val filteredSubscriptionDetails = content.filteredSubscriptionDetails
        val hasNoSubscriptionDetails = filteredSubscriptionDetails.isEmpty()
        // Emptiness is judged from content.filteredSubscriptionDetails, not from the subscriptions
        // parameter, so the placeholder and subscription cards are decided independently.
        if (hasNoSubscriptionDetails) {
            lazyColumn.item(content = ComposableSingletonsSubscriptionTabContent.noSubscriptionsItem)
        }
        // Reopen notifications are only shown when the reopen feature is enabled
        val filteredNotifications = if (reopenFeatureFlag) {
            notifications
        } else {
            // This is a substring match anywhere in the url. For example, a url containing
            // "reopen-line" is dropped while the flag is off. A null list stays null.
            notifications?.filter { !it.url.contains("reopen") }
        }
        // A null list skips the headline, rows and bottom spacer. An empty list skips only the
        // headline and still adds the rows call and the spacer.
        if (filteredNotifications != null) {
            val hasNotifications = filteredNotifications.isNotEmpty()
            if (hasNotifications) {
                lazyColumn.item(content = ComposableSingletonsSubscriptionTabContent.forYouHeadlineItem)
            }
            lazyColumn.LazyGroupRows(
                filteredNotifications,
                ComposableSingletonsSubscriptionTabContent.notificationRow,
            ) {
                // The row click forwards url, resolved from the lambda's receiver.
                onNotificationClick(url)
            }
            lazyColumn.item(content = ComposableSingletonsSubscriptionTabContent.notificationsBottomSpaceItem)
        }
        val hasSubscriptions = subscriptions.isNotEmpty()
        // The headline appears only when at least one subscription card follows.
        if (hasSubscriptions) {
            lazyColumn.item(content = ComposableSingletonsSubscriptionTabContent.mySubscriptionsHeadlineItem)
        }
        for (subscription in subscriptions) {
            lazyColumn.item {
                // Every card receives the full details map and both feature flags, not just its
                // own entry.
                SubscriptionCardItem(subscription, subscriptionDetailsList, onClickSubscriptionCard, onDistributeSurfClick, onBuySurfClick, onActivateMobileClick, onReopenClick, reopenFeatureFlag, fetchUsageDetails2, onTopUpClick, featureFlagTopUp, fetchAndNavigateToLinkKey)(this)
            }
        }
        val readonly = content.readonly
        // Family items need both readonly and its members to be non-null. These items are unkeyed.
        if (readonly != null) {
            val members = readonly.members
            if (members != null) {
                for (member in members) {
                    lazyColumn.item {
                        FamilySubscriptionGroupItem(member, navigateToReadonlyDetail)(this)
                    }
                }
            }
        }
        lazyColumn.item(content = ComposableSingletonsSubscriptionTabContent.shortcutsTopSpaceItem)
        // ShortcutCard adds its own items to this scope, between the two fixed spacers.
        lazyColumn.ShortcutCard(content, loadingLinkKey, fetchAndNavigateToLinkKey, onRefillClick, onAddMobileNumberClick, featureFlagTopUp)
        // The bottom spacer always closes the list.
        lazyColumn.item(content = ComposableSingletonsSubscriptionTabContent.bottomSpaceItem)
    }
}
