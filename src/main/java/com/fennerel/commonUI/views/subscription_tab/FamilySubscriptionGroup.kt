/*
 * Renders one family member's section: a possessive header, then either a neutral banner when the
 * member has no subscriptions or a card listing each subscription as a clickable row.
 * FamilySubscriptionGroup chooses between banner and card, and SubsCard builds the rows. A tapped
 * row passes both the member and the chosen subscription back through navigateToDetail, so the
 * caller decides where to navigate. Two previews render the filled and empty cases.
 */
package com.fennerel.commonUI.views.subscription_tab

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose_COMPAT
import com.fennerel.commonUI.views.compose_components.CardHeaderComponent
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.StyledCard
import com.fennerel.commonUI.views.compose_components.TextBlock
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.readonly.ReadonlyMember
import com.fennerel.domain.readonly.ReadonlySubscription
import com.fennerel.domain.readonly.mockReadonlySubscription

@Composable
fun FamilySubscriptionGroup(
    member: ReadonlyMember,
    navigateToDetail: (member: ReadonlyMember, subscription: ReadonlySubscription) -> Unit,
) {
    Column {
        Space(8)
        // A name already ending in "s" gets no extra letter: "Anna" becomes "Annas " and "Lars"
        // stays "Lars " before the header string.
        TextBlock {
            // Possessive form of the member's name, followed by the header text
            HeaderText(
                member.name +
                        (if (member.name.endsWith("s")) "" else "s") + " " +
                        cmsString(R.string.overview_family_member_header)
            )
        }
        // With no subscriptions, the banner replaces the card entirely, so an empty card is never
        // drawn.
        if (member.subscriptions.isEmpty()) {
            AlertBannerCompose_COMPAT(
                text = cmsString(R.string.overview_family_empty_subscriptions),
                bannerType = BannerType.NEUTRAL,
            )
        } else {
            SubsCard(member = member, navigateToDetail)
        }
    }
}

@Composable
private fun SubsCard(
    member: ReadonlyMember,
    navigateToDetail: (member: ReadonlyMember, subscription: ReadonlySubscription) -> Unit,
) {
    StyledCard(
        backgroundColor = ComposeTheme.colors.secondaryBackgroundColor,
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(0.5.dp, Color.Black.copy(alpha = 0.05f)),
        elevation = 0.dp
    ) {
        Column(modifier = Modifier.padding(8.dp)) {
            // Each onClick lambda captures its own iteration's subscription, so every row reports
            // the item it shows.
            member.subscriptions.forEachIndexed { index: Int, subscription: ReadonlySubscription ->
                GroupRow(
                    pos = Pos.SINGLE,
                    onClick = { navigateToDetail(member, subscription) }
                ) {
                    CardHeaderComponent(
                        title = subscription.displayName,
                        subtitle = subscription.description,
                        startIconRes = if (subscription.iconUrl == null) {
                            subscription.type.getStartIconRes(isOwner = true)
                        } else null,
                        startImageUrl = subscription.iconUrl,
                    )
                }
                // Spacing goes only between rows, so three subscriptions get two 8-unit gaps and
                // nothing after the last row.
                if (index != member.subscriptions.lastIndex) {
                    Space(8)
                }
            }
        }
    }
}

/**
 * Preview members: one with a subscription, one without.
 */
private val testMember = ReadonlyMember(name = "Anna", subscriptions = listOf(mockReadonlySubscription()), tscid = "1")
/**
 * Built without a subscriptions argument, for the empty-state preview.
 */
private val testMember2 = ReadonlyMember(name = "Lars", tscid = "2")

/**
 * The previews pass a no-op navigation lambda, so tapping a row in them does nothing.
 */
@Composable
@Preview
private fun preview()= ComposeTheme.FennerelMaterialTheme { FamilySubscriptionGroup(testMember) { _, _ -> } }

@Composable
@Preview
private fun preview_empty()= ComposeTheme.FennerelMaterialTheme { FamilySubscriptionGroup(testMember2) { _, _ -> } }
