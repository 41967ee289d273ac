/*
 * Draws a subscription card for an overview list, and below it, when the loaded details allow, one
 * smaller card for each child subscription. ParentSubscriptionCard finds each subscription's
 * details in a map keyed by subscription id. From the details and the subscription's state it
 * picks the tap action: activate, reopen, open details, or none. It then lays out a header, usage
 * and action rows, error and not-active banners, and tag rows. The two helpers at the end build
 * the reduced usage and action rows that the parent card reuses.
 */
package com.fennerel.commonUI.views.subscription_tab

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.CardHeaderComponent
import com.fennerel.commonUI.views.compose_components.HeaderType
import com.fennerel.commonUI.views.compose_components.ListCard
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.TintedIcon
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.Usage
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.api.NotActiveReason
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionDetails
import com.fennerel.domain.api.getDescription
import com.fennerel.domain.api.getNameOrID
import com.fennerel.domain.api.isOwner
import com.fennerel.domain.getRemainingDaysUntilNextData
import com.fennerel.domain.getTotalSurf
import com.fennerel.domain.isUnlimited
import com.fennerel.domain.fennerel_life.Benefit
import com.fennerel.repository.utils.Data

private const val TAG = "ParentSubscriptionCard"

/**
 * The callbacks only receive the tapped subscription and its data, and the caller handles the
 * rest. reopenFeatureFlag only controls whether reopening is offered. Activation and detail taps
 * do not depend on it. Each Data entry in the map also drives the header loader while it is
 * loading.
 */
@Composable
@Suppress("LongMethod")
fun ParentSubscriptionCard(
    subscription: Subscription,
    subscriptionDetailsList: Map<String, Data<SubscriptionDetails>>,
    onClickSubscriptionCard: (Subscription, Usage?, SimCard?) -> Unit,
    onDistributeSurfClick: (Subscription, Usage) -> Unit,
    onBuySurfClick: (Subscription) -> Unit,
    onActivateClick: (Subscription) -> Unit,
    onReopenClick: () -> Unit,
    reopenFeatureFlag: Boolean
) {
    // With no entry for this id, or an entry that is not a success, details is null. Usage, SIM
    // card and benefit are then null too, so the usage rows and benefit tags are skipped.
    val details = subscriptionDetailsList[subscription.id]?.successOrNull()
    val usage = details?.usage
    val card = details?.simCard
    val benefit = details?.benefit
    // Mobile subscriptions still being set up can be activated by their owner
    val activateSubscription =
        (subscription.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_POSTPAID || subscription.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_PREPAID || subscription.type.typeEnum == SubscriptionType.Type.MOBILE_BROADBAND) &&
            subscription.notActiveReason == NotActiveReason.InProgress &&
            subscription.isOwner()
    // Subscriptions closed for non-payment can be reopened by their owner
    val reopenSubscription = !subscription.active && subscription.notActiveReason == NotActiveReason.NonPayment && subscription.isOwner()

    // Inactive cards without an available action are not clickable
    val onClick: (() -> Unit)? = when {
        // Only inactive subscriptions can end up with no tap action. For example, an inactive
        // NonPayment subscription owned by the user gets null while the flag is off, and gets the
        // reopen action once the flag is on.
        !subscription.active && (!activateSubscription && (!reopenFeatureFlag || !reopenSubscription)) -> null
        activateSubscription -> {
            { onActivateClick(subscription) }
        }
        // This branch is reached only with the flag on. reopenSubscription requires an inactive
        // subscription, and the flag-off case is already caught by the first branch. remember
        // keeps the same lambda across recompositions until onReopenClick changes.
        reopenSubscription -> {
            remember(onReopenClick) { { onReopenClick() } }
        }
        else -> {
            { onClickSubscriptionCard(subscription, usage, card) }
        }
    }

    ListCard(
        false,
        onClick = onClick,
        content = {
            Column(modifier = Modifier.animateContentSize().fillMaxWidth()) {
                // Header and usage rows sit inside this padded column, while TagRows below is
                // placed outside the 16dp padding.
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    // The spinner shows while this subscription's entry is loading, which is also
                    // the time when details is still null.
                    CardHeaderComponent(
                        title = subscription.getNameOrID(),
                        subtitle = subscription.getDescription(),
                        startIconRes = subscription.type.getStartIconRes(subscription.isOwner()),
                        showLoader = subscriptionDetailsList[subscription.id]?.isLoading() == true,
                        headerType = if (!subscription.active && (!activateSubscription && (!reopenFeatureFlag || !reopenSubscription))) HeaderType.INACTIVE else HeaderType.PRIMARY,
                        showEndArrow = onClick != null,
                        subtitleContainerContent = {
                            if (!subscription.watches.isNullOrEmpty()) {
                                // The small watch icon appears beside the subtitle only when the
                                // subscription has at least one watch.
                                TintedIcon(
                                    modifier = Modifier
                                        .height(16f.dp)
                                        .width(16f.dp),
                                    resId = R.drawable.ic_smartwatch,
                                    tintColor = ComposeTheme.colors.secondaryBodyColor
                                )
                            }
                        }
                    )

                    // Usage rows need an active subscription and loaded usage. An unlimited plan
                    // shows only the distribute action. A plan that allows buying extra data gets
                    // a state row plus distribute and buy actions. Any other plan gets a state row
                    // plus distribute.
                    if (subscription.active && usage != null) {
                        if (usage.isUnlimited()) {
                            Space(16)
                            DistributionDataActionRow(onDistributeSurfClick, subscription, usage)
                        } else if (details?.canBuyExtraSurf == true) {
                            // A negative day count leaves out the refill countdown and shows only
                            // remaining data. The remaining-data string goes through
                            // toFloatOrNull, so text that cannot be parsed reaches StateRow as
                            // null.
                            if (usage.getRemainingDaysUntilNextData() >= 0) {
                                Space(16)
                                StateRow(
                                    leftValue = usage.getTotalSurf()?.remainingString?.commaToDot()?.toFloatOrNull(),
                                    leftUnit = R.string.gigabyte_short,
                                    leftDescription = R.string.overview_card_data_usage_remaining,
                                    showOnlyLeftState = false,
                                    rightValue = usage.getRemainingDaysUntilNextData(),
                                    rightDescription = R.string.overview_card_refill_days_left,
                                )
                            } else {
                                Space(16)
                                RemainDataStateRow(usage)
                            }
                            Space(16)
                            // This is the only branch with a second action, for buying data. It
                            // appears only when the details set canBuyExtraSurf to true.
                            ActionRow(
                                leftActionResId = R.drawable.ic_pie_chart,
                                leftActionText = cmsString(R.string.distribute_distribution_button_title),
                                leftOnClick = {
                                    onDistributeSurfClick(
                                        subscription,
                                        usage
                                    )
                                },
                                rightActionResId = R.drawable.ic_shopping_cart,
                                rightActionText = cmsString(R.string.overview_card_cta_buy_data),
                                rightOnClick = { onBuySurfClick(subscription) }
                            )
                        } else {
                            // This follows the same day-count rule as the buy-data branch. Only
                            // the action row that follows is different.
                            if (usage.getRemainingDaysUntilNextData() >= 0) {
                                Space(16)
                                StateRow(
                                    leftValue = usage.getTotalSurf()?.remainingString?.commaToDot()?.toFloatOrNull(),
                                    leftUnit = R.string.gigabyte_short,
                                    leftDescription = R.string.overview_card_data_usage_remaining,
                                    showOnlyLeftState = false,
                                    rightValue = usage.getRemainingDaysUntilNextData(),
                                    rightDescription = R.string.overview_card_refill_days_left
                                )
                            } else {
                                Space(16)
                                RemainDataStateRow(usage)
                            }
                            Space(16)
                            DistributionDataActionRow(onDistributeSurfClick, subscription, usage)
                        }
                    }
                    // Both banners are drawn whatever the usage state. ErrorRow receives details
                    // even when it is null.
                    ErrorRow(subscription, details)
                    SubscriptionNotActiveBanner(subscription)
                    if (details?.loadManually == true) {
                        Space(16)
                        FennerelComposeButton(
                            text = stringResource(id = R.string.load_info),
                            style = ButtonStyle.FennerelButtonBorderlessSmallAlwaysWhite,
                            onClick = { },
                            enabled = false
                        )
                    }
                }

                // Missing usage counts as not unlimited, so only the benefit can add tags.
                TagRows(
                    isUnlimited = usage?.isUnlimited() ?: false,
                    benefit = benefit
                )
            }
        }
    )

    // Child cards are drawn only when the parent's own details are loaded and set displayFamily.
    // Each child's details are looked up in the same map by the child's id.
    if (details?.displayFamily == true) {
        subscription.childSubscriptions?.forEach { child ->
            val childDetails = subscriptionDetailsList[child.id]?.successOrNull()

            // Activation uses the same rule as for the parent: a mobile voice or broadband type,
            // still InProgress, and owned by the user.
            val activateChild =
                (child.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_POSTPAID || child.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_PREPAID || child.type.typeEnum == SubscriptionType.Type.MOBILE_BROADBAND) &&
                    child.notActiveReason == NotActiveReason.InProgress &&
                    child.isOwner()

            val reopenChildSubscription = !child.active && child.notActiveReason == NotActiveReason.NonPayment && child.isOwner()

            // The branch order matches the parent's, so the same flag and state rules decide
            // whether a child card can be tapped.
            val childOnClick: (() -> Unit)? = when {
                !child.active && (!activateChild && (!reopenFeatureFlag || !reopenChildSubscription)) -> null
                activateChild -> {
                    { onActivateClick(child) }
                }
                reopenChildSubscription -> {
                    remember(onReopenClick) { { onReopenClick() } }
                }
                else -> {
                    { onClickSubscriptionCard(child, childDetails?.usage, childDetails?.simCard) }
                }
            }
            // Child cards show only a header with a fixed extra-user icon and the not-active
            // banner. They have no loader, usage rows or tags.
            ListCard(
                onClick = childOnClick,
                content = {
                    Column(modifier = Modifier.wrapContentHeight()) {
                        CardHeaderComponent(
                            title = child.getNameOrID(),
                            subtitle = child.getDescription(),
                            startIconRes = R.drawable.ic_extra_user,
                            headerType = if (!child.active && (!activateChild && (!reopenFeatureFlag || !reopenChildSubscription))) HeaderType.INACTIVE else HeaderType.PRIMARY,
                            showEndArrow = childOnClick != null
                        )
                        SubscriptionNotActiveBanner(child)
                    }
                }
            )
        }
    }
}

/**
 * This row has only the distribute action. The parent card uses it for unlimited plans and for
 * plans where extra data cannot be bought.
 */
@Composable
fun DistributionDataActionRow(
    onDistributeSurfClick: (Subscription, Usage) -> Unit,
    subscription: Subscription,
    usage: Usage
) {
    ActionRow(
        leftActionResId = R.drawable.ic_pie_chart,
        leftActionText = cmsString(R.string.distribute_distribution_button_title),
        leftOnClick = {
            onDistributeSurfClick(
                subscription,
                usage
            )
        }
    )
}

/**
 * This shows remaining data without the refill-day value. The parent card uses it when
 * getRemainingDaysUntilNextData is negative.
 */
@Composable
fun RemainDataStateRow(usage: Usage) {
    StateRow(
        leftValue = usage.getTotalSurf()?.remainingString?.commaToDot()?.toFloatOrNull(),
        leftUnit = R.string.gigabyte_short,
        leftDescription = R.string.overview_card_data_usage_remaining,
    )
}
