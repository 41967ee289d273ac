/*
 * Renders one subscription row in a lazy list by testing the subscription against an ordered set
 * of conditions and drawing the first card composable that matches. The constructor holds the
 * subscription, the details map and all click, fetch and feature-flag inputs. invoke passes each
 * card only the inputs that card takes, so the top-up flag and link-key loader reach the prepaid
 * card alone.
 */
package com.fennerel.app.views.home.subscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fennerel.commonUI.views.subscription_tab.AddressBoundCard
import com.fennerel.commonUI.views.subscription_tab.EmailSubscriptionCard
import com.fennerel.commonUI.views.subscription_tab.ParentSubscriptionCard
import com.fennerel.commonUI.views.subscription_tab.PostSubscriptionCard
import com.fennerel.commonUI.views.subscription_tab.PrepaidSubscriptionCard
import com.fennerel.commonUI.views.subscription_tab.VasCard
import com.fennerel.domain.LinkKey
import com.fennerel.domain.SubscriptionSuperType
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.Usage
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionDetails
import com.fennerel.domain.api.isHinkiHink
import com.fennerel.domain.api.isParent
import com.fennerel.repository.utils.Data

// Lazy list item content that picks the card matching the subscription's type.
internal class SubscriptionCardItem (
    private val subscription: Subscription,
    private val subscriptionDetailsList: Map<String, Data<SubscriptionDetails>>,
    private val onClickSubscriptionCard: (Subscription, Usage?, SimCard?) -> Unit,
    private val onDistributeSurfClick: (subscription: Subscription, Usage) -> Unit,
    private val onBuySurfClick: (subscription: Subscription) -> Unit,
    private val onActivateMobileClick: (subscription: Subscription) -> Unit,
    private val onReopenClick: () -> Unit,
    private val reopenFeatureFlag: Boolean,
    private val fetchUsageDetails2: () -> Unit,
    private val onTopUpClick: (subscription: Subscription) -> Unit,
    private val featureFlagTopUp: Boolean,
    private val fetchAndNavigateToLinkKey : (key: LinkKey, linkType: String) -> Unit
) {
    /**
     * Reads only the constructor values, so each recomposition repeats the same branch choice for
     * the stored subscription.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Branches are checked top to bottom and only the first true one renders. With no else
        // branch, a subscription matching none of them draws nothing. For example, a non-parent
        // MOBILE_VOICE_POSTPAID subscription for which isHinkiHink is true skips every type branch
        // and shows a VasCard only if its super type is VAS.
        when {
            // Parent subscriptions get the parent card only when they are neither limitable nor
            // VAS. A limitable or VAS parent falls through to the type-based branches below.
            subscription.isParent() && !subscription.isLimitable && subscription.superType != SubscriptionSuperType.VAS -> ParentSubscriptionCard(
                subscription = subscription,
                subscriptionDetailsList = subscriptionDetailsList,
                onClickSubscriptionCard = onClickSubscriptionCard,
                onDistributeSurfClick = onDistributeSurfClick,
                onBuySurfClick = onBuySurfClick,
                onActivateClick = onActivateMobileClick,
                onReopenClick = onReopenClick,
                reopenFeatureFlag = reopenFeatureFlag
            )

            // Because && binds tighter than ||, the isHinkiHink exclusion applies only to
            // MOBILE_VOICE_POSTPAID, and MOBILE_BROADBAND always takes this card once it gets
            // here. The cast only widens the map's value type to nullable for this card and checks
            // no entries.
            subscription.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_POSTPAID && !subscription.isHinkiHink() || subscription.type.typeEnum == SubscriptionType.Type.MOBILE_BROADBAND -> PostSubscriptionCard(
                subscription = subscription,
                subscriptionDetailsList = subscriptionDetailsList as Map<String, Data<SubscriptionDetails?>>,
                onClickSubscriptionCard = onClickSubscriptionCard,
                onDistributeSurfClick = onDistributeSurfClick,
                onBuySurfClick = onBuySurfClick,
                onActivateClick = onActivateMobileClick,
                reopenFeatureFlag = reopenFeatureFlag,
                onReopenClick = onReopenClick,
                fetchUsageDetails2 = fetchUsageDetails2
            )

            // Prepaid voice is the only branch given the top-up callback, its feature flag and the
            // link-key loader.
            subscription.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_PREPAID -> PrepaidSubscriptionCard(
                subscription = subscription,
                subscriptionDetailsList = subscriptionDetailsList,
                onClickSubscriptionCard = onClickSubscriptionCard,
                onTopUpClick = onTopUpClick,
                onActivateClick = onActivateMobileClick,
                onReopenClick = onReopenClick,
                reopenFeatureFlag = reopenFeatureFlag,
                featureFlagTopUp = featureFlagTopUp,
                onLoadLinkKey = fetchAndNavigateToLinkKey
            )

            // All ten listed types share the address-bound card, which gets no usage, surf or
            // activation callbacks.
            subscription.type.typeEnum == SubscriptionType.Type.BROADBAND || subscription.type.typeEnum == SubscriptionType.Type.BROADBAND_XDSL || subscription.type.typeEnum == SubscriptionType.Type.BROADBAND_FIBER || subscription.type.typeEnum == SubscriptionType.Type.BROADBAND_FIXED_MOBILE || subscription.type.typeEnum == SubscriptionType.Type.LANDLINE_MOBILE || subscription.type.typeEnum == SubscriptionType.Type.BAS || subscription.type.typeEnum == SubscriptionType.Type.VOIP || subscription.type.typeEnum == SubscriptionType.Type.TV || subscription.type.typeEnum == SubscriptionType.Type.FENNEREL_PLAY || subscription.type.typeEnum == SubscriptionType.Type.PUBLIC_WIFI -> AddressBoundCard(
                subscription = subscription,
                subscriptionDetailsList = subscriptionDetailsList,
                onClickSubscriptionCard = onClickSubscriptionCard,
                onReopenClick = onReopenClick,
                reopenFeatureFlag = reopenFeatureFlag
            )

            // The email card gets only the subscription and the card click callback, with no
            // details map or reopen inputs.
            subscription.type.typeEnum == SubscriptionType.Type.EMAIL -> EmailSubscriptionCard(
                subscription = subscription,
                onClickSubscriptionCard = onClickSubscriptionCard
            )

            // VAS is tested last, so a VAS subscription whose type enum matches an earlier branch
            // gets that branch's card instead of this one.
            subscription.superType == SubscriptionSuperType.VAS -> VasCard(
                subscription = subscription,
                subscriptionDetailsList = subscriptionDetailsList,
                onClickSubscriptionCard = onClickSubscriptionCard,
                onReopenClick = onReopenClick,
                reopenFeatureFlag = reopenFeatureFlag
            )
        }
    }
}
