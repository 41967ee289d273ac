/*
 * Renders a postpaid subscription as a tappable Compose card by combining the Subscription with
 * its entry in a details map keyed by subscription id. PostSubscriptionCard works out activation
 * and reopen states from the subscription and picks one click target from them. It then lays out a
 * header, usage figures, buy and limit actions, error and inactivity rows, a manual load button
 * and tag rows. The remaining-data figure passes through commaToDot, which uses isArabic to choose
 * between swapping commas for dots and reparsing through BigDecimal. Two previews feed the card an
 * active and an inactive mock subscription with fixed usage.
 */
package com.fennerel.commonUI.views.subscription_tab

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.compose_components.CardHeaderComponent
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.HeaderType
import com.fennerel.commonUI.views.compose_components.ListCard
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.TintedIcon
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.Usage
import com.fennerel.domain.UsageForCategory
import com.fennerel.domain.UsageType
import com.fennerel.domain.getRemainingDaysUntilNextData
import com.fennerel.domain.getTotalSurf
import com.fennerel.domain.isUnlimited
import com.fennerel.domain.api.NotActiveReason
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionDetails
import com.fennerel.domain.api.getDescription
import com.fennerel.domain.api.getNameOrID
import com.fennerel.domain.api.isOwner
import com.fennerel.domain.api.mockSubscriptionPostpaid
import com.fennerel.domain.fennerel_life.Benefit
import com.fennerel.repository.utils.Data

import java.math.BigDecimal

/**
 * Draws one card and reports every user action through the callbacks. The card keeps no state of
 * its own, so it redraws from whatever map entry the caller passes next. When successOrNull yields
 * null, usage, simCard and benefit are all null, and only the header, error row, banner and tags
 * can show.
 */
@Composable
fun PostSubscriptionCard(
        subscription: Subscription,
        subscriptionDetailsList: Map<String, Data<SubscriptionDetails?>>,
        onClickSubscriptionCard: (Subscription, Usage?, SimCard?) -> Unit,
        onDistributeSurfClick: (subscription: Subscription, usage: Usage) -> Unit,
        onBuySurfClick: (subscription: Subscription) -> Unit,
        onActivateClick: (subscription: Subscription) -> Unit,
        reopenFeatureFlag: Boolean,
        onReopenClick: () -> Unit,
        fetchUsageDetails2: () -> Unit,
) {
    // A missing key gives null here, and the header then shows no loader because isLoading() ==
    // true is false on null.
    val subscriptionWithDetails = subscriptionDetailsList[subscription.id]
    val subscriptionDetails = subscriptionWithDetails?.successOrNull()
    val usage = subscriptionDetails?.usage
    val simCard = subscriptionDetails?.simCard
    val benefit = subscriptionDetails?.benefit
    // Both waiting states need an inactive subscription for which isOwner holds. They differ only
    // in the reason, so at most one of them is true at a time.
    val placedAndWaitingForActivation =
            !subscription.active &&
                    subscription.notActiveReason == NotActiveReason.InProgress &&
                    subscription.isOwner()

    val placedAndWaitingForReopen =
            !subscription.active &&
                    subscription.notActiveReason == (NotActiveReason.NonPayment) &&
                    subscription.isOwner()

    // The order matters. An active subscription is always clickable, and an owner's pending
    // activation stays clickable even with the flag off. The flag gates only the reopen case, so
    // an owned inactive NonPayment subscription is clickable only when reopenFeatureFlag is true.
    val isClickable =
            when {
                subscription.active -> true
                placedAndWaitingForActivation -> true
                !reopenFeatureFlag -> false
                else -> placedAndWaitingForReopen
            }

    ListCard(
            false,
            onClick =
                    when {
                        // Cards that cannot be tapped get a null onClick. Both waiting states
                        // require an inactive subscription, so active cards always reach the else
                        // branch and open details with a usage and simCard that may be null.
                        isClickable.not() -> null
                        placedAndWaitingForActivation -> { { onActivateClick.invoke(subscription) } }
                        placedAndWaitingForReopen -> { { onReopenClick() } }
                        else -> { { onClickSubscriptionCard(subscription, usage, simCard) } }
                    },
    ) {
        Column(modifier = Modifier
                .animateContentSize()
                .fillMaxWidth(),

                ) {

            Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {

                // The header turns INACTIVE only for inactive cards that cannot be tapped. A
                // pending activation, or a reopenable card with the flag on, keeps the PRIMARY
                // style. The smartwatch icon appears beside the subtitle when the watches list is
                // non-null and non-empty.
                CardHeaderComponent(
                        title = subscription.getNameOrID(),
                        subtitle = subscription.getDescription(),
                        startIconRes = subscription.type.getStartIconRes(subscription.isOwner()),
                        showEndArrow = true,
                        showLoader = subscriptionWithDetails?.isLoading() == true,
                        headerType = if (subscription.active.not() && isClickable.not())
                            HeaderType.INACTIVE
                        else
                            HeaderType.PRIMARY,
                        subtitleContainerContent = {
                            if (subscription.watches.isNullOrEmpty().not()) {
                                TintedIcon(
                                        modifier = Modifier.height(16.dp).width(16.dp),
                                        resId = R.drawable.ic_smartwatch,
                                        tintColor = ComposeTheme.colors.secondaryBodyColor
                                )
                            }
                        },
                )

                // Usage figures and actions appear only for active subscriptions whose usage has a
                // non-null category list. Inactive ones go straight to the error row and banner.
                if (subscription.active) {
                    if (usage?.usagesForCategory != null) {
                        // Unlimited usage skips the remaining-data row entirely, but it can still
                        // reach the limit action below.
                        if (usage.isUnlimited().not()) {
                            Space(16)
                            // A negative day count drops the refill-days value and keeps only the
                            // remaining amount, so a count of -1 shows just the data figure.
                            if (usage.getRemainingDaysUntilNextData() >= 0) {
                                // The remaining amount is normalised to a dot decimal before
                                // toFloat, for example "12,5" becomes 12.5. Unparseable text
                                // and a null remaining string give a null surfLeft.
                                StateRow(
                                        subscriptionDetails = subscriptionDetails,
                                        showOnlyLeftState = false,
                                        leftValue = usage.getTotalSurf()?.remainingString?.commaToDot()?.toFloatOrNull(),
                                        leftDescription = R.string.overview_card_data_usage_remaining,
                                        rightValue = usage.getRemainingDaysUntilNextData(),
                                        rightDescription = R.string.overview_card_refill_days_left,
                                )
                            } else {

                                // Only the left value is passed here, so StateRow falls back to
                                // its own defaults for showOnlyLeftState and the right side.
                                StateRow(
                                        subscriptionDetails = subscriptionDetails,
                                        leftValue = usage.getTotalSurf()?.remainingString?.commaToDot()?.toFloatOrNull(),
                                        leftDescription = R.string.overview_card_data_usage_remaining,
                                )
                            }

                        }

                        // usage is non-null here only when subscriptionDetails is, so the !! is
                        // never reached with null. The branches are checked in order: buy and
                        // limit together, then buy alone, then limit alone. With canBuyExtraSurf
                        // true on an unlimited, limitable subscription, only the limit action
                        // shows; with neither flag set, no action row appears.
                        if (subscriptionDetails!!.canBuyExtraSurf && usage.isUnlimited().not() && subscriptionDetails.subscription.isLimitable) {
                            Space(16)
                            ActionRow(
                                    leftActionResId = R.drawable.ic_shopping_cart,
                                    leftActionText = cmsString(R.string.overview_card_cta_buy_data),
                                    leftOnClick = {
                                        onBuySurfClick(subscription)
                                    },
                                    rightActionResId = R.drawable.ic_pie_chart,
                                    rightActionText = stringResource(R.string.limit_set_limit),
                                    rightOnClick = {
                                        onDistributeSurfClick(subscription, usage)
                                    }
                            )
                        } else if (subscriptionDetails.canBuyExtraSurf && usage.isUnlimited().not()) {
                            // Reached when extra data can be bought on limited usage but the
                            // subscription is not limitable.
                            Space(16)
                            ActionRow(
                                    leftActionResId = R.drawable.ic_shopping_cart,
                                    leftActionText = cmsString(R.string.overview_card_cta_buy_data),
                                    leftOnClick = {
                                        onBuySurfClick(subscription)
                                    },
                            )
                        } else if (subscriptionDetails.subscription.isLimitable) {
                            // Reached whenever the subscription is limitable but buying is
                            // unavailable or the usage is unlimited.
                            Space(16)
                            ActionRow(
                                    leftActionResId = R.drawable.ic_pie_chart,
                                    leftActionText = stringResource(R.string.limit_set_limit),
                                    leftOnClick = {
                                        onDistributeSurfClick(subscription, usage)
                                    },
                            )
                        }
                    }
                }

                // Drawn for every card, active or not, and given details that may be null.
                ErrorRow(
                        subscription = subscription,
                        subscriptionDetail = subscriptionDetails,
                )

                // The banner receives the simCard from the details, which stays null until the
                // details load successfully.
                if (subscription.active.not()) {
                    SubscriptionNotActiveBanner(
                            subscription = subscription,
                            simCard = simCard
                    )
                }
                // loadManually is read only from loaded details, so the button shows only when
                // details exist and ask for it. The click only calls fetchUsageDetails2, and
                // isLoading is fixed at false, so the header loader is the only sign of progress.
                if (subscriptionDetails?.loadManually == true) {
                    FennerelComposeButton(
                            onClick = {
                                fetchUsageDetails2.invoke()
                            },
                            text = stringResource(id = R.string.load_info),
                            style = ButtonStyle.FennerelButtonBorderlessSmallAlwaysWhite,
                            isLoading = false
                    )
                }

            }
            // Placed outside the padded column so the tags span the full card width. isUnlimited
            // counts as false when usage is null.
            TagRows(
                    isUnlimited = usage?.isUnlimited() == true,
                    benefit = benefit,
            )
        }

    }
}

/**
 * Returns true as soon as any character falls in one of the listed ranges, so a mostly Latin
 * string with one Arabic character counts as Arabic. An empty string returns false because the
 * loop range 0..-1 is empty.
 */
fun isArabic(input: String): Boolean {
    for (i in 0..input.length - 1) {
        val ch = input[i]
        // Arabic, Arabic Supplement, Arabic Extended-A, Presentation Forms A/B and Rumi numeral blocks
        if (!(ch in '\u0600' until '\u0700' ||
                        ch in '\u0750' until '\u0780' ||
                        ch in '\u08a0' until '\u0900' ||
                        ch in '\ufb50' until '\ufe00' ||
                        ch in '\ufe70' until '\uff00' ||
                        ch.code in 69216 until 69248))
            // Characters outside every range are skipped rather than rejecting the string.
            continue
        return true
    }
    return false
}

/**
 * Normalises a number string for Kotlin's float parsing, and null stays null. In non-Arabic text
 * every comma becomes a dot, so "3,75" becomes "3.75", while "1,234,5" becomes "1.234.5", which
 * toFloatOrNull then rejects.
 */
fun String?.commaToDot(): String? {
    return if (this != null && !isArabic(this)) {
        this.replace(",", ".")
    } else if (this != null && isArabic(this)) {
        // The BigDecimal constructor reads digits through Character.digit, so Arabic-Indic digits
        // such as "١٢" come out as "12". Text it cannot parse makes it throw NumberFormatException
        // instead of returning null.
        BigDecimal(this).toString()
    } else null
}

/**
 * Previews an active card with canBuyExtraSurf and isLimitable both true. The card takes the
 * branch that shows both the buy and limit actions, provided isUnlimited reports false for this
 * single data category.
 */
@Composable
@Preview
fun preview_postpaid_normal() {
    val mockSubscription = mockSubscriptionPostpaid().copy(isLimitable = true)
    Column(modifier = Modifier) {
        PostSubscriptionCard(
                subscription = mockSubscription,
                subscriptionDetailsList = mutableMapOf(
                        mockSubscription.id to Data.success(
                                SubscriptionDetails(
                                        mockSubscription,
                                        Usage(usagesForCategory = listOf(
                                                UsageForCategory(
                                                        category = UsageType.DATA,
                                                        remaining = BigDecimal.valueOf(50.5),
                                                        used = BigDecimal.valueOf(15.5),
                                                )
                                        )),
                                        canBuyExtraSurf = true,

                                )
                        )
                ),
                onClickSubscriptionCard = { _, _, _ ->

                },
                onDistributeSurfClick = { _, _ ->

                },
                reopenFeatureFlag = true,
                onReopenClick = {},
                fetchUsageDetails2 = {},
                onBuySurfClick = {},
                onActivateClick = { },
        )
    }
}

/**
 * Previews an inactive card, so the usage block is skipped despite the usage given and the
 * not-active banner shows. Whether the card can be tapped depends on the mock's notActiveReason
 * and ownership.
 */
@Composable
@Preview
fun preview_postpaid_not_active() {
    val mockSubscription = mockSubscriptionPostpaid().copy(active = false, isLimitable = true)
    Column(modifier = Modifier) {
        PostSubscriptionCard(
                subscription = mockSubscription,
                subscriptionDetailsList = mutableMapOf(
                        mockSubscription.id to Data.success(
                                SubscriptionDetails(
                                        mockSubscription,
                                        Usage(usagesForCategory = listOf(
                                                UsageForCategory(
                                                        category = UsageType.DATA,
                                                        remaining = BigDecimal.valueOf(50.5),
                                                        used = BigDecimal.valueOf(15.5),
                                                )
                                        )),
                                        canBuyExtraSurf = true,

                                )
                        )
                ),
                onClickSubscriptionCard = { _, _, _ ->

                },
                onDistributeSurfClick = { _, _ ->

                },
                reopenFeatureFlag = true,
                onReopenClick = {},
                fetchUsageDetails2 = {},
                onBuySurfClick = {},
                onActivateClick = { },
        )
    }
}
