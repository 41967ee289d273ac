/*
 * Draws one subscription as a clickable card with a header, a warning banner when the subscription
 * is inactive, and a bundled tag for subscriptions that have parents and are not security
 * packages. The click action is chosen on each composition. If the feature flag is on and the
 * subscription can be reopened, the click calls onReopenClick. Otherwise it calls
 * onClickSubscriptionCard with the subscription and any usage found in the details map. The same
 * reopen condition also picks the banner text.
 */
package com.fennerel.commonUI.views.subscription_tab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose
import com.fennerel.commonUI.views.compose_components.CardHeaderComponent
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.compose_components.ListCard
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.Usage
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.api.NotActiveReason
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionDetails
import com.fennerel.domain.api.getDescription
import com.fennerel.domain.api.getNameOrID
import com.fennerel.domain.api.isOwner
import com.fennerel.repository.utils.Data

@Composable
fun VasCard(
    subscription: Subscription,
    subscriptionDetailsList: Map<String, Data<SubscriptionDetails>>,
    onClickSubscriptionCard: (Subscription, Usage?, SimCard?) -> Unit,
    onReopenClick: () -> Unit,
    reopenFeatureFlag: Boolean
) {
    // Details are looked up by subscription id. A missing entry yields null, as can successOrNull,
    // so the normal click then passes null usage.
    val subscriptionDetailsResponse = subscriptionDetailsList[subscription.id]
    val subscriptionDetails = subscriptionDetailsResponse?.successOrNull()

    // All three must hold: inactive, NonPayment as the reason, and isOwner true. An active
    // subscription never qualifies.
    val reopenSubscription = !subscription.active && subscription.notActiveReason == NotActiveReason.NonPayment && subscription.isOwner()

    // With the flag off, even a qualifying subscription takes the normal path. That path always
    // passes null as the SimCard.
    val onClick = if (reopenFeatureFlag && (reopenSubscription)) {
        onReopenClick
    } else {
        { onClickSubscriptionCard(subscription, subscriptionDetails?.usage, null) }
    }

    // The chosen action is wrapped in a lambda, so ListCard gets the same kind of callback for
    // both paths.
    ListCard(
        addPadding = false, onClick = { onClick() }
    ) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // Only BETTER_WIFI and SMART_WIFI_PLUS get a local icon resource and an icon
                // background. Every other type passes a null resource and relies on startImageUrl.
                CardHeaderComponent(
                    title = subscription.getNameOrID(),
                    subtitle = subscription.getDescription(),
                    startIconRes = if (subscription.type.typeEnum == SubscriptionType.Type.BETTER_WIFI || subscription.type.typeEnum == SubscriptionType.Type.SMART_WIFI_PLUS) {
                        getStartIconRes(subscription.type, subscription.isOwner())
                    } else {
                        null
                    },
                    startImageUrl = subscription.iconUrl,
                    showIconBackground = subscription.type.typeEnum == SubscriptionType.Type.BETTER_WIFI || subscription.type.typeEnum == SubscriptionType.Type.SMART_WIFI_PLUS
                )

                if (subscription.active.not()) {
                    Space(16)

                    AlertBannerCompose(
                        modifier = Modifier.fillMaxWidth(),
                        type = AlertBannerType.WARNING_SECONDARY,
                        text = if (reopenFeatureFlag && reopenSubscription) {
                            cmsString(R.string.overview_subscription_error_notActiveReason_nonPayment)
                        } else {
                            cmsString(R.string.overview_info_activate_service)
                        },
                        iconResId = R.drawable.ic_info
                    )
                }
            }
            // The tag needs a non-null parents value. SECURITY_PACKAGE is excluded even when it
            // has parents.
            if (subscription.type.typeEnum != SubscriptionType.Type.SECURITY_PACKAGE &&
                subscription.parents != null
            ) {
                // This column has smaller padding than the header column and no top padding, so
                // the tag sits close to the content above it.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(start = 4.dp, end = 4.dp, bottom = 4.dp)
                ) {
                    TagRow(
                        text = cmsString(R.string.overview_tag_bundled_vas),
                        style = TagRowStyle.BUNDLED_VAS,
                    )
                }
            }
        }
    }
}
