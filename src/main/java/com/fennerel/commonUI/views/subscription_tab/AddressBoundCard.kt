/*
 * Renders one subscription as a list card. It looks up that subscription's loaded details by id
 * and takes usage, SIM card and benefit only from a successful load. It then decides whether a tap
 * opens the subscription, starts a reopen flow or does nothing. The header shows a loader while
 * details load, and shows an end arrow only when a click handler exists.
 */
package com.fennerel.commonUI.views.subscription_tab

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.views.compose_components.CardHeaderComponent
import com.fennerel.commonUI.views.compose_components.HeaderType
import com.fennerel.commonUI.views.compose_components.ListCard
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.Usage
import com.fennerel.domain.isUnlimited
import com.fennerel.domain.api.NotActiveReason
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionDetails
import com.fennerel.domain.api.description
import com.fennerel.domain.api.isOwner
import com.fennerel.domain.api.nameOrID
import com.fennerel.domain.fennerel_life.Benefit
import com.fennerel.repository.utils.Data

@Composable
fun AddressBoundCard(subscription: Subscription,
                     subscriptionDetailsList: Map<String, Data<SubscriptionDetails>>,
                     onClickSubscriptionCard: (Subscription, Usage?, SimCard?) -> Unit,
                     onReopenClick: () -> Unit,
                     reopenFeatureFlag: Boolean) {

    // With no entry for this id, usage, simCard and benefit are all null and the header shows no
    // loader.
    val subscriptionDetails = subscriptionDetailsList[subscription.id]
    val details = subscriptionDetails?.successOrNull()
    val usage = details?.usage
    val simCard = details?.simCard
    val benefit = details?.benefit

    // Only an owner's inactive subscription that was stopped for non-payment counts as reopenable,
    // so this is always false for active subscriptions.
    val reopenSubscription = !subscription.active && subscription.notActiveReason == NotActiveReason.NonPayment && subscription.isOwner()

    // Inactive cards are not clickable unless they can be reopened
    val onClick: (() -> Unit)? = if (subscription.active || reopenFeatureFlag && reopenSubscription) {
        // This branch is reached only when the card is inactive and the flag is on. For example,
        // an inactive, NonPayment, owner card gets onReopenClick instead of the details click.
        if (reopenSubscription)
            onReopenClick
        else
            ({ onClickSubscriptionCard(subscription, usage, simCard) })
    } else {
        // A reopenable card with reopenFeatureFlag off also ends here, so its card shows no arrow.
        null
    }

    ListCard(
        false,
        onClick = onClick
    ) {

        Column {

            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)) {

                CardHeaderComponent(
                    title = subscription.nameOrID,
                    subtitle = getSubtitle(subscription),
                    startIconRes = getStartIconRes(subscription.type, subscription.isOwner()),
                    showLoader = subscriptionDetails != null && subscriptionDetails.isLoading(),
                    headerType = if (subscription.active || reopenFeatureFlag && reopenSubscription) HeaderType.PRIMARY else HeaderType.INACTIVE,
                    showEndArrow = onClick != null
                )

                SubscriptionNotActiveBanner(
                    subscription = subscription,
                    simCard = simCard
                )
            }

            // Benefit tags need a successful details load that carries a benefit.
            if(benefit != null) {
                TagRows(isUnlimited = usage != null && usage.isUnlimited(), benefit = benefit)
            }
        }
    }
}

fun getSubtitle(subscription: Subscription): String? {
    return when (subscription.type.typeEnum) {
        // These types show their id as subtitle, and Fennerel Play shows none.
        SubscriptionType.Type.VOIP, SubscriptionType.Type.BAS -> subscription.id
        SubscriptionType.Type.FENNEREL_PLAY -> null
        else -> subscription.description
    }
}
