package com.fennerel.app.views.home.subscription

import androidx.compose.foundation.lazy.LazyListScope
import com.fennerel.app.data.repository.VideoRepository2
import com.fennerel.app.views.home.dashboard.SubscriptionsViewModel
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
 * The items of the subscription tab list, built in the order [SubscriptionTabContentLazyColumn]
 * appends them.
 */
internal fun LazyListScope.subscriptionTabContentItems(
    content: SubscriptionsViewModel.Content,
    subscriptionDetailsList: Map<String, Data<SubscriptionDetails>>,
    onFetchUsage: () -> Unit,
    onClickSubscriptionCard: (Subscription, Usage?, SimCard?) -> Unit,
    onDistributeSurfClick: (Subscription, Usage) -> Unit,
    onBuySurfClick: (Subscription) -> Unit,
    onTopUpClick: (Subscription) -> Unit,
    onLinkClick: (LinkKey, String?) -> Unit,
    loadingLinkKey: LinkKey?,
    onRefillClick: () -> Unit,
    onAddMobileNumberClick: () -> Unit,
    navigateToReadonlyDetail: (ReadonlyMember, ReadonlySubscription) -> Unit,
    onClickCampaign: (BaseCampaignItem) -> Unit,
    onRemoveCampaign: (BaseCampaignItem) -> Unit,
    onActivateMobileClick: (Subscription) -> Unit,
    onNotificationClick: (String) -> Unit,
    onReopenClick: () -> Unit,
    onDismissSoftUpdateClick: () -> Unit,
    onSoftUpdateClick: () -> Unit,
    videoRepository2: VideoRepository2?,
    reopenFeatureFlag: Boolean,
    campaignsAndRecommendations: List<BaseCampaignItem>,
    subscriptions: List<Subscription>,
    featureFlagTopUp: Boolean,
    notificationList: List<Notification>?,
    onFreeTopupClick: (FreeTopUp) -> Unit,
) = SubscriptionTabContentLazyColumn(
    content = content,
    campaignsAndRecommendations = campaignsAndRecommendations,
    reopenFeatureFlag = reopenFeatureFlag,
    notifications = notificationList,
    subscriptions = subscriptions,
    loadingLinkKey = loadingLinkKey,
    fetchAndNavigateToLinkKey = onLinkClick,
    onRefillClick = onRefillClick,
    onAddMobileNumberClick = onAddMobileNumberClick,
    featureFlagTopUp = featureFlagTopUp,
    onSoftUpdateClick = onSoftUpdateClick,
    onDismissSoftUpdateClick = onDismissSoftUpdateClick,
    dirty1 = 0,
    dirty = 0,
    onFreeTopupClick = onFreeTopupClick,
    videoRepository2 = videoRepository2,
    onClickCampaign = onClickCampaign,
    onRemoveCampaign = onRemoveCampaign,
    onNotificationClick = onNotificationClick,
    subscriptionDetailsList = subscriptionDetailsList,
    onClickSubscriptionCard = onClickSubscriptionCard,
    onDistributeSurfClick = onDistributeSurfClick,
    onBuySurfClick = onBuySurfClick,
    onActivateMobileClick = onActivateMobileClick,
    onReopenClick = onReopenClick,
    dirty2 = 0,
    fetchUsageDetails2 = onFetchUsage,
    onTopUpClick = onTopUpClick,
    navigateToReadonlyDetail = navigateToReadonlyDetail,
).invoke(this)
