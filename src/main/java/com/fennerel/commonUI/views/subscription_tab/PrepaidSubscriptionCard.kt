/*
 * Renders one prepaid subscription as a clickable card. It looks up the subscription's details by
 * id in the given map and derives usage, SIM card and benefit from them. The subscription's state
 * picks the card's click handler, header style and end arrow. It can be active, pending activation
 * for the owner, or closed for non-payment for the owner. Usage and SIM data decide whether the
 * balance row and the top-up action appear. A private helper turns balance and data strings into
 * numbers for those rows.
 */
package com.fennerel.commonUI.views.subscription_tab

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.compose_components.CardHeaderComponent
import com.fennerel.commonUI.views.compose_components.HeaderType
import com.fennerel.commonUI.views.compose_components.ListCard
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.LinkKey
import com.fennerel.domain.Usage
import com.fennerel.domain.getBalance
import com.fennerel.domain.getTotalSurf
import com.fennerel.domain.api.NotActiveReason
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionDetails
import com.fennerel.domain.api.getDescription
import com.fennerel.domain.api.getNameOrID
import com.fennerel.domain.api.isOwner
import com.fennerel.repository.utils.Data

import java.math.BigDecimal

/**
 * The card keeps no state of its own and only forwards its callbacks. reopenFeatureFlag makes
 * non-payment cards clickable and primary. featureFlagTopUp chooses between onTopUpClick and
 * loading a refill link key.
 */
@Composable
fun PrepaidSubscriptionCard(
    subscription: Subscription,
    subscriptionDetailsList: Map<String, Data<SubscriptionDetails>>,
    onClickSubscriptionCard: (Subscription, Usage?, SimCard?) -> Unit,
    onTopUpClick: (Subscription) -> Unit,
    onActivateClick: (Subscription) -> Unit,
    onReopenClick: () -> Unit,
    reopenFeatureFlag: Boolean,
    featureFlagTopUp: Boolean,
    onLoadLinkKey: (LinkKey, String) -> Unit
) {
    val subscriptionDetailData = subscriptionDetailsList[subscription.id]
    // When the map has no entry for this id, or successOrNull returns null, every value derived
    // below is null and the rows that need them are skipped.
    val subscriptionDetails = subscriptionDetailData?.successOrNull()
    val usage = subscriptionDetails?.usage
    val simcard = subscriptionDetails?.simCard
    // usageNumbers is only used as a gate: the balance rows below require it to be non-null, so a
    // balance string that does not parse hides them.
    val usageNumbers = convertStringToFloat(usage?.getBalance())
    val benefit = subscriptionDetails?.benefit
    // Only an inactive subscription with reason InProgress for which isOwner() holds counts as
    // pending; a non-owner's pending subscription is treated as plain inactive.
    val isInPendingActivation = !subscription.active
            && subscription.notActiveReason == NotActiveReason.InProgress
            && subscription.isOwner()

    val isInReopenActivation = !subscription.active
            && subscription.notActiveReason == NotActiveReason.NonPayment
            && subscription.isOwner()

    // Order matters: an active subscription wins over both inactive cases, and a non-payment card
    // only gets a handler when reopenFeatureFlag is on. A null result also hides the end arrow in
    // the header below.
    val onClickCard = when {
        subscription.active -> {
            { onClickSubscriptionCard.invoke(subscription, usage, simcard) }
        }
        isInPendingActivation -> {
            { onActivateClick.invoke(subscription) }
        }
        isInReopenActivation && reopenFeatureFlag -> {
            // remember keyed on onReopenClick keeps the same lambda instance while the callback is
            // unchanged.
            remember(onReopenClick) { { onReopenClick.invoke() } }
        }
        else -> {
            null
        }
    }

    ListCard(
        addPadding = false,
        onClick = onClickCard,
    ) {
        Column(
            modifier = Modifier
                .animateContentSize()
                .fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                CardHeaderComponent(
                    title = getNameOrID(subscription),
                    subtitle = getDescription(subscription),
                    startIconRes = getStartIconRes(subscription.type, subscription.isOwner()),
                    showLoader = subscriptionDetailData?.isLoading() ?: false,
                    headerType = if (subscription.active || isInPendingActivation || (reopenFeatureFlag && isInReopenActivation)) {
                       HeaderType.PRIMARY
                    } else {
                       HeaderType.INACTIVE
                    },
                    showEndArrow = onClickCard != null
                )

                if (subscription.active && usage != null && usageNumbers != null) {
                    Space(16)
                    val dataRemaining = usage.getTotalSurf()
                    // When getTotalSurf yields remaining data text, data goes on the left in
                    // gigabytes and the balance goes on the right. Otherwise the balance alone is
                    // shown on the left.
                    if (dataRemaining?.remainingString != null) {
                        // Show data on left side
                        // Show saldo on right side
                        StateRow(
                            subscriptionDetails = subscriptionDetails,
                            showOnlyLeftState = false,
                            leftValue = convertStringToFloat(dataRemaining.remainingString),
                            leftUnit = R.string.gigabyte_short,
                            leftDescription = R.string.overview_card_data_usage_remaining,
                            rightValueString = usage.getBalance(),
                            rightDescription = R.string.overview_card_prepaid_saldo_remaining,
                            rightUnit = R.string.dashboard_money_suffix
                        )
                    } else {
                        // Saldo is on the left side of the row
                        StateRow(
                            subscriptionDetails = subscriptionDetails,
                            leftValueString = usage.getBalance(),
                            leftUnit = R.string.dashboard_money_suffix,
                            leftDescription = R.string.overview_card_prepaid_saldo_remaining
                        )
                    }
                }

                // Top-up needs an active subscription and a registered SIM. With featureFlagTopUp
                // off, the click instead calls onLoadLinkKey with PREPAID_REFILL_TOP_UP and the
                // subscription id.
                if (subscription.active && simcard != null && simcard.registered) {
                    // Top-up button for registered SIM cards
                    Space(16)
                    ActionRow(
                        leftActionResId = R.drawable.ic_shopping_cart,
                        leftActionText = cmsString(R.string.prepaid_top_up_store_button),
                        leftOnClick = {
                            if (featureFlagTopUp) {
                                onTopUpClick(subscription)
                            } else {
                                onLoadLinkKey(LinkKey.PREPAID_REFILL_TOP_UP, subscription.id)
                            }
                        }
                    )
                }

                // Show error row and banner for a subscription that is not active
                ErrorRow(subscription, subscriptionDetails)
                // Both are called for every subscription, whatever its state; what they show is
                // decided inside them.
                SubscriptionNotActiveBanner(subscription, simcard)

                // Details have to be loaded manually
                if (subscriptionDetails?.loadManually == true) {
                    Space(16)
                    FennerelComposeButton(
                        text = stringResource(R.string.load_info),
                        style = ButtonStyle.FennerelButtonBorderlessSmallAlwaysWhite,
                        onClick = {},
                        isLoading = false,
                    )
                }
            }


            // The benefit tag sits outside the 16.dp padded column with only 4.dp padding, so it
            // spans nearly the full card width.
            if (benefit != null) {
                Column(modifier = Modifier.padding(4.dp)) {
                    TagRow(
                        text = benefit.title,
                        style = TagRowStyle.BENEFIT
                    )
                }
            }
        }
    }
}

/**
 * Null gives null. Otherwise a comma is read as the decimal separator, so "12,5" becomes 12.5.
 * Text that is not a number gives null.
 */
private fun convertStringToFloat(usageNumber: String?): Number? = when {
    usageNumber == null -> {
        null
    }
    // Text for which isArabic holds goes straight to BigDecimal without the comma replacement, so
    // the result is then a BigDecimal rather than a Float.
    isArabic(usageNumber) -> {
        BigDecimal(usageNumber)
    }
    else -> {
        // For example, "3,75" becomes "3.75" and then 3.75f, while "abc" gives null.
        usageNumber.replace(",", ".").toFloatOrNull()
    }

}
