/*
 * Builds a subscription card from Jetpack Compose pieces and provides rows that other cards can
 * reuse. MobileSubscription stacks three parts inside a ListCard: a header, a state row and an
 * action row. Everything comes from a nullable SubscriptionDetails. The header is built from its
 * subscription, and the shown number is parsed from its usage. The error row, the inactive banner
 * and the tag rows each decide from subscription or SIM flags whether to draw and what to draw.
 * The composables keep no state of their own and read only their parameters, so they can be called
 * in any order.
 */
package com.fennerel.commonUI.views.subscription_tab

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.Body2Text
import com.fennerel.commonUI.views.compose_components.Caption2Text
import com.fennerel.commonUI.views.compose_components.CardHeaderComponent
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.H1Text
import com.fennerel.commonUI.views.compose_components.H3Text
import com.fennerel.commonUI.views.compose_components.ListCard
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.TintedIcon
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.compose_components.debounceOnClick
import com.fennerel.commonUI.views.compose_components.previewBgDarkerColor
import com.fennerel.domain.SubscriptionSuperType
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.getTotalSurf
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.api.NotActiveReason
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionDetails
import com.fennerel.domain.api.isMobile
import com.fennerel.domain.api.displayNumber
import com.fennerel.domain.api.nameOrID
import com.fennerel.domain.api.isOwner
import com.fennerel.domain.fennerel_life.Benefit

/**
 * Internal visibility makes this icon resource visible to the whole module and not just this file.
 */
internal val defaultTagRowIcon = R.drawable.ic_question

/*
┌───────────────────────────────────────┐
│                      [GroupContent]   │
├───────────────────────────────────────┤
│                              [State]  │
├───────────────────────────────────────┤
│                             [Action]  │
└───────────────────────────────────────┘
 */

@Composable
fun MobileSubscription(
    subscriptionDetails: SubscriptionDetails?,
) {
    ListCard {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            GroupRow(
                pos = Pos.SINGLE
            ) {
                // A null subscriptionDetails still draws the header, with null title, subtitle and
                // icon passed to CardHeaderComponent.
                mobileSubscriptionGroupContent(subscriptionDetails)
            }

            // Only the left state is shown here, because showOnlyLeftState keeps its default of
            // true.
            StateRow(
                subscriptionDetails = subscriptionDetails,
                leftValue = subscriptionDetails?.usage?.getTotalSurf()?.remainingString?.commaToDot()?.toFloatOrNull(),
                leftDescription = R.string.overview_card_data_usage_remaining,
            )

            // With all defaults, this draws one full-width item with no icon and empty text. The
            // right item is skipped because its text is empty.
            ActionRow()
        }
    }
}

/**
 * Draws one or two figures, each with a unit and a caption. The right figure and a vertical
 * divider are drawn only when a caller passes showOnlyLeftState = false. A preformatted string
 * wins over the numeric value on each side.
 */
@Composable
fun StateRow(
    subscriptionDetails: SubscriptionDetails? = null,
    showOnlyLeftState: Boolean = true,
    leftValue: Number? = null,
    leftValueString: String? = null,
    @StringRes leftUnit: Int = R.string.gigabyte_short,
    @StringRes leftDescription: Int? = null,
    rightValue: Number? = null,
    rightValueString: String? = null,
    @StringRes rightUnit: Int? = null,
    @StringRes rightDescription: Int = 0
) {
    // IntrinsicSize.Min limits the row to the height of its tallest item, so the divider's
    // fillMaxHeight matches the figures instead of growing without limit.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        StateRowItem(
            modifier = Modifier.padding(end = 24.dp),
            number = leftValueString ?: leftValue.toString(),
            unit = stringResource(id = leftUnit),
            text = leftDescription?.let { cmsString(id = it) } ?: "",
        )

        if (!showOnlyLeftState){
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(Color(0xFFE6E6E6)),
            )
            StateRowItem(
                modifier = Modifier.padding(start = 24.dp),
                number = rightValueString ?: rightValue.toString(),
                unit = rightUnit?.let { stringResource(id = it) } ?: "",
                text = cmsString(id = rightDescription),
            )
        }
    }
}

/**
 * Shows a large number with its unit placed against the number's end and centred on it vertically,
 * with a caption below the pair.
 */
@Composable
fun StateRowItem(
    modifier: Modifier,
    number: String,
    unit: String,
    text: String
) {
    Column(modifier = modifier.wrapContentWidth()) {
        ConstraintLayout(modifier = Modifier.wrapContentWidth()) {
            val (numberRef, unitRef) = createRefs()
            H1Text(
                modifier = Modifier.constrainAs(numberRef) {
                    // The number is centred horizontally in the constraint layout, and the unit's
                    // position depends on where the number ends.
                    centerHorizontallyTo(parent)
                },
                text = number,
            )
            H3Text(
                modifier = Modifier
                    .constrainAs(unitRef) {
                        centerVerticallyTo(numberRef)
                        start.linkTo(numberRef.end)
                    }
                    .padding(start = 2.dp),
                text = unit
            )
        }
        Caption2Text(text = text)
    }
}

/**
 * Both items get weight 1f, so two items split the width equally, and a lone left item takes the
 * whole width.
 */
@Composable
fun ActionRow(
    @DrawableRes leftActionResId: Int? = null,
    leftActionText: String = "",
    leftOnClick: () -> Unit = { },
    @DrawableRes rightActionResId: Int? = null,
    rightActionText: String = "",
    rightOnClick: () -> Unit = { }
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
    ) {
        ActionRowItem(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            resId = leftActionResId,
            text = leftActionText,
            onClick = leftOnClick)

        // The right item is drawn only when rightActionText is not empty. An icon or click handler
        // given for the right side has no effect without that text.
        if(rightActionText.isNotEmpty()) {
            ActionRowItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                resId = rightActionResId,
                text = rightActionText,
                onClick = rightOnClick)
        }


    }
}

/**
 * Only the text is clickable, not the icon. Its 12dp start padding applies whether or not an icon
 * is shown.
 */
@Composable
fun ActionRowItem(
    modifier: Modifier,
    @DrawableRes resId: Int?,
    text: String,
    onClick: () -> Unit = { }
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (resId != null) {
            TintedIcon(
                resId = resId,
                tintColor = ComposeTheme.colors.linkColor
            )
        }

        Text(
            modifier = Modifier
                .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .align(Alignment.CenterVertically)
                .clickable {
                    // Each tap goes through debounceOnClick before onClick is called.
                    debounceOnClick {
                        onClick()
                    }
                },
            text = text,
            color = ComposeTheme.colors.linkColor,
            style = ComposeTheme.typography.callout2
        )
    }
}

@Composable
fun ErrorRow(subscription: Subscription, subscriptionDetail: SubscriptionDetails?) {
    // All three conditions must hold. Comparing with == true treats a null detail or a null nested
    // subscription as false, so nothing is drawn.
    if (subscription.active && subscriptionDetail?.subscription?.isMobile() == true && subscriptionDetail.isFailedToLoad){
        Column {
            Space(16)
            Row {
                TintedIcon(
                    resId = R.drawable.ic_error_dark,
                    tintColor = ComposeTheme.colors.alertPrimaryErrorContent
                )
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = cmsString(R.string.overview_card_error_fetch_data_usage),
                    color = ComposeTheme.colors.alertPrimaryErrorContent
                )
            }
        }
    }
}

/**
 * Draws a non-dismissible banner when the subscription is inactive or its SIM is locked, and draws
 * nothing otherwise. A missing simCard counts as unlocked.
 */
@Composable
fun SubscriptionNotActiveBanner(subscription: Subscription, simCard: SimCard? = null) {
    val isActive = subscription.active
    val isLocked = simCard?.locked ?: false
    val hasNotActiveReason = subscription.notActiveReason != null
    // This is true only when the reason is InProgress and the subscription is not both an EMAIL
    // type and a VAS super type. For example, an EMAIL/VAS subscription with reason InProgress
    // gives false, and a mobile one with InProgress gives true.
    val notActiveReasonNotForEmail = (subscription.type.typeEnum == SubscriptionType.Type.EMAIL && subscription.superType == SubscriptionSuperType.VAS || subscription.notActiveReason != NotActiveReason.InProgress).not()
    val isNonPayment = subscription.notActiveReason == NotActiveReason.NonPayment

    if (!isActive || isLocked) {
        // A not-active reason takes priority over the lock. A locked SIM with reason NonPayment
        // shows the non-payment text, not the lock text.
        val text = if (hasNotActiveReason){
            when{
                notActiveReasonNotForEmail -> {
                    cmsString(R.string.overview_error_subscription_not_activated)
                }
                isNonPayment -> {
                    cmsString(R.string.overview_subscription_error_notActiveReason_nonPayment)
                }
                else -> {
                    cmsString(R.string.overview_subscription_error_notActiveReason_unknown)
                }
            }
        } else {
            // With no reason, a locked SIM gets the lock text. Otherwise the subscription is
            // inactive, which gives the generic not-activated text.
            if (isLocked) cmsString(R.string.overview_sim_locked_status)
            else cmsString(R.string.overview_error_subscription_not_activated)
        }

        Space(16)
        AlertBannerCompose(
            modifier = Modifier.fillMaxWidth(),
            type = if (hasNotActiveReason) {
                // The banner type follows the same order as the text. For example, reason
                // NonPayment gives WARNING_SECONDARY, and an unmatched reason other than
                // InProgress gives WARNING.
                when {
                    notActiveReasonNotForEmail -> {
                        if (subscription.isMobile())
                            AlertBannerType.WARNING_SECONDARY
                        else AlertBannerType.GENERAL
                    }
                    isNonPayment -> AlertBannerType.WARNING_SECONDARY
                    else -> AlertBannerType.WARNING
                }
            } else {
                // ERROR is used only for a locked SIM with no not-active reason.
                if (isLocked) AlertBannerType.ERROR
                else AlertBannerType.GENERAL
            },
            text = text,
            dismissible = false,
            iconResId = if (isLocked) R.drawable.ic_lock else null
        )
    }
}

/**
 * Collects the tags to show in a list and then lays them out with 4dp gaps. When neither tag
 * applies, the list is empty and nothing, including spacing, is drawn.
 */
@Composable
fun TagRows(isUnlimited: Boolean, benefit: Benefit?) {
    val tagRows = mutableListOf<@Composable () -> Unit>()
    if (isUnlimited) {
        tagRows.add { UnlimitedTagRow() }
    }
    benefit?.let {
        tagRows.add {
            // Only the benefit tag is wrapped in 4dp horizontal padding, so it sits narrower than
            // the unlimited tag.
            Column(modifier = Modifier.padding(horizontal = 4.dp)) {
                TagRow(
                    text = it.title,
                    style = TagRowStyle.BENEFIT,
                )
            }
        }
    }
    // Space goes between items and after the last one. With two tags, the order is: tag, 4, tag,
    // 4.
    tagRows.forEachIndexed { index, item ->
        if (index != 0) {
            Space(4)
        }
        item()
        if (index == tagRows.lastIndex) {
            Space(4)
        }
    }
}

@Composable
fun TagRow(text: String, style: TagRowStyle, @DrawableRes customStartIcon: Int? = null) {
    // Background and border use the same 4dp rounded shape. The padding comes after them, so it
    // insets the content inside the outline.
    Row(
        modifier = Modifier
            .background(
                color = style.bgColor(),
                shape = RoundedCornerShape(4.dp)
            )
            .border(
                width = 1.dp,
                color = style.strokeColor(),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon's height is fixed at 18dp and its width is capped at 24dp, so icons of
        // different sizes stay aligned with the text.
        TintedIcon(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .requiredHeight(18.dp)
                .widthIn(0.dp, 24.dp),
            // this fetches the start icon depending on the style, or with the custom icon if passed
            resId = customStartIcon ?: style.icon(),
            tintColor = style.contentColor()
        )
        Space(8)
        Body2Text(text, modifier = Modifier.align(Alignment.CenterVertically), color = style.contentColor())
    }
}

/**
 * Shows a benefit-style tag on the darker preview background.
 */
@Preview(backgroundColor = 0xFF101010)
@Composable
fun preview_TagRow() {
    Box(modifier = Modifier
        .background(previewBgDarkerColor)
        .padding(16.dp)
    ) {
        TagRow(text = "Obegränsat abonnemang", style = TagRowStyle.BENEFIT)
    }
}

/**
 * Renders the card in light and night modes with null details, which shows the empty state.
 */
@Preview(backgroundColor = 0xFFFFFFFF)
@Preview(backgroundColor = 0xFF101010, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun Preview_mobile_subscription() {
    MobileSubscription(subscriptionDetails = null)
}

/**
 * Maps a subscription type to a header icon. Every type not listed, including mobile ones, falls
 * to the else branch, where ownership picks between two icons.
 */
fun getStartIconRes(subscriptionType: SubscriptionType, isOwner : Boolean): Int = when (subscriptionType.typeEnum) {
    SubscriptionType.Type.BAS, SubscriptionType.Type.VOIP, SubscriptionType.Type.LANDLINE_MOBILE -> R.drawable.ic_phone
    SubscriptionType.Type.BROADBAND,
    SubscriptionType.Type.BROADBAND_XDSL,
    SubscriptionType.Type.BROADBAND_FIBER,
    SubscriptionType.Type.BROADBAND_FIXED_MOBILE,
    SubscriptionType.Type.PUBLIC_WIFI
    -> R.drawable.ic_wireless
    SubscriptionType.Type.TV -> R.drawable.ic_tv
    SubscriptionType.Type.FENNEREL_PLAY -> R.drawable.ic_play
    SubscriptionType.Type.MOBILE_BROADBAND -> R.drawable.ic_mobile_broadband
    // BETTER_WIFI and SMART_WIFI_PLUS share the same icon.
    SubscriptionType.Type.BETTER_WIFI -> R.drawable.ic_smart_wifi
    SubscriptionType.Type.SMART_WIFI_PLUS -> R.drawable.ic_smart_wifi
    else -> {
        if (isOwner) R.drawable.ic_smartphone else R.drawable.ic_added_number_2
    }
}

/**
 * Both functions compile to static methods taking (SubscriptionType, Boolean) in the same file
 * class. The distinct JVM name prevents a signature clash.
 */
@JvmName("startIconResOf")
fun SubscriptionType.getStartIconRes(isOwner: Boolean): Int = getStartIconRes(this, isOwner)

/**
 * The subscription's header: its name, its number and the icon of its type.
 */
@Composable
fun mobileSubscriptionGroupContent(subscriptionDetails: SubscriptionDetails?) {
    val subscription = subscriptionDetails?.subscription
    // The header icon is drawn on a background, and no end arrow is shown.
    CardHeaderComponent(
        title = subscription?.nameOrID,
        subtitle = subscription?.displayNumber,
        startIconRes = subscription?.let { getStartIconRes(it.type, it.isOwner()) },
        showIconBackground = true,
        showEndArrow = false
    )
}

/**
 * The tag of a subscription with unlimited data.
 */
@Composable
fun UnlimitedTagRow() {
    TagRow(text = cmsString(R.string.overview_card_unlimited_data), style = TagRowStyle.UNLIMITED)
}
