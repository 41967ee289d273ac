/*
 * Renders one Benefit as a card in a list, with Compose previews for its main states. BenefitItem
 * takes the benefit plus three inputs from its caller: isActive picks the highlighted border and
 * hides the long description, a non-null onClick makes the card clickable and adds a trailing
 * arrow, and hasFamily together with isActive and activeFor decides whether an activated-by footer
 * appears. A pending transaction replaces that footer with a status badge. The private previews
 * call BenefitItem with fixed sample benefits inside the app theme, one per combination of these
 * inputs.
 */
package com.fennerel.app.views.benefits

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.BadgeView
import com.fennerel.commonUI.views.compose_components.Badge_COMPAT
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.Divider
import com.fennerel.commonUI.views.compose_components.IconWithBackground
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.StyledCard
import com.fennerel.commonUI.views.compose_components.TintedIcon
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.fennerel_life.Benefit
import java.util.Date

/**
 * Sample title shared by most previews; only preview code in this file reads it.
 */
val mockBenefitTitle = "TV:n think_of_premium from PremiumPremium"

/**
 * Draws a 2dp border only when active. The clickable modifier is enabled only when onClick is
 * non-null, so a card without a handler gets no click feedback.
 */
@Composable
fun BenefitItem(
    modifier: Modifier = Modifier,
    benefit: Benefit,
    isActive: Boolean,
    hasFamily: Boolean,
    onClick: (() -> Unit)? = null
) = StyledCard(
    modifier = modifier.fillMaxWidth()
        .wrapContentHeight()
        .clickable(enabled = onClick != null, onClick = {
            onClick?.invoke()
        }), border = if (isActive) BorderStroke(2.dp, Color(0xFF990AE3)) else null,
    elevation = 1.dp
) {
    // Uses the primary color when the card is either active or tappable, and dims only an inactive
    // card with no handler. The same condition drives the icon's isActive, so the icon and the
    // text always match.
    val titleColor = if (isActive || onClick != null) {
        ComposeTheme.colors.primaryBodyColor
    } else {
        ComposeTheme.colors.secondaryBodyColor
    }

    Column(
        modifier = Modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp)
        ) {
            // Creates references for the icon, title and arrow. The arrow reference exists even
            // when no arrow is composed, and in that case the title anchors to the parent instead.
            val (startIcon, text, arrow) = createRefs()

            IconWithBackground(
                modifier = Modifier.constrainAs(startIcon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
                iconResId = benefit.getBenefitIcon(),
                isActive = isActive || onClick != null
            )

            Text(text = benefit.title!!, modifier = Modifier.constrainAs(text) {
                start.linkTo(startIcon.end, margin = 12.dp)
                // Ends the title at the arrow's start when an arrow exists and at the parent end
                // otherwise. This keeps the title from running under the arrow and avoids an empty
                // gap where no arrow is drawn.
                end.linkTo(if (onClick == null) {
                    parent.end
                } else {
                    arrow.start
                }, margin = 12.dp)

                // Centers the title vertically on the icon rather than on the row, so a
                // single-line title lines up with the icon's middle.
                centerVerticallyTo(startIcon)

                // fillToConstraints gives the title exactly the width between its start and end
                // links, so long text wraps onto more lines, as in the long-title preview.
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }, color = titleColor, style = ComposeTheme.typography.subtitle1)

            // Composes the arrow only when a click handler exists, which matches the end
            // constraint chosen for the title above.
            if (onClick != null) {
                TintedIcon(
                    modifier = Modifier
                        .size(24.dp)
                        .constrainAs(arrow) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        },
                    resId = R.drawable.ic_list_item_arrow
                )
            }
        }

        // Shows the long description only for inactive benefits. Active benefits can therefore
        // have a null longDescription, as the active previews do, because this branch never reads
        // it.
        if (!isActive) {
            Space(16)
            BodyText(
                text = benefit.longDescription!!,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = titleColor
            )
        }

        // Shows the footer when a transaction is pending, or when an active benefit in a family
        // context has a known activeFor. For example, with isActive true, hasFamily false and
        // activeFor "5555555" there is no footer, and with hasFamily true the footer appears.
        if (benefit.isInTransaction || (isActive && hasFamily && benefit.activeFor != null)) {
            Space(12)
            Divider(modifier = Modifier.padding(start = 16.dp))
            Space(size = 10)

            // A pending transaction takes precedence, so its badge is shown instead of the
            // activated-by row even when the family condition also holds.
            if (benefit.isInTransaction) {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    BodyText(
                        text = cmsString(R.string.benefits_benefit_card_status),
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )

                    // The weighted spacer pushes the trailing element to the row's end, keeping
                    // the label on the left and the value on the right.
                    Spacer(modifier = Modifier.weight(1f))

                    Badge_COMPAT(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        text = cmsString(R.string.benefits_badge_processing_order),
                        badgeState = BadgeView.State.INFORMATION
                    )
                }
            } else {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    BodyText(
                        text = cmsString(R.string.benefits_activated_by),
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )

                    Spacer(modifier = Modifier.weight(1f))

                    // Appends the literal suffix only when activatedBySelf is true. activeFor
                    // "5555555" gives "5555555 (jag)" for self and plain "5555555" otherwise.
                    BodyText(
                        text = "${benefit.activeFor}${if (benefit.activatedBySelf) " (jag)" else ""}",
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = ComposeTheme.colors.secondaryBodyColor
                    )
                }
            }
        }
    }
}

/**
 * Inactive with a handler: primary-colored text, arrow shown, description visible and no footer.
 */
@Composable
@Preview
private fun preview_benefit_item_inactive_can_click() = ComposeTheme.FennerelMaterialTheme {
    BenefitItem(
        Modifier,
        Benefit(
            name = "tv",
            title = mockBenefitTitle,
            longDescription = "Nullam rhoncus dolor finibus ipsum finibus finibus. Integer eleifend sed magna non pharetra. Ut eget massa in nunc efficitur ultricies, et at."
        ),
        false,
        false,
        {}
    )
}

/**
 * Inactive without a handler: secondary text color, no arrow, and the card is not clickable.
 */
@Composable
@Preview
private fun preview_benefit_item_inactive_no_click() = ComposeTheme.FennerelMaterialTheme {
    BenefitItem(
        Modifier,
        Benefit(
            name = "tv",
            title = mockBenefitTitle,
            longDescription = "Nullam rhoncus dolor finibus ipsum finibus finibus. Integer eleifend sed magna non pharetra. Ut eget massa in nunc efficitur ultricies, et at."
        ),
        false,
        false
    )
}

/**
 * Inactive benefit built with isProcessingTransaction set.
 */
@Composable
@Preview()
private fun preview_benefit_item_inactive_processing() = ComposeTheme.FennerelMaterialTheme {
    BenefitItem(
        Modifier,
        Benefit(
            name = "37net",
            title = mockBenefitTitle,
            longDescription = "Nullam rhoncus dolor finibus ipsum finibus finibus. Integer eleifend sed magna non pharetra. Ut eget massa in nunc efficitur ultricies, et at.",
            isProcessingTransaction = true
        ),
        false,
        false
    )
}

/**
 * Active without family: the border is shown and the description hidden, and because hasFamily is
 * false the footer is skipped.
 */
@Composable
@Preview()
private fun preview_benefit_active() = ComposeTheme.FennerelMaterialTheme {
    BenefitItem(
        Modifier,
        Benefit(
            name = "premium_premium",
            title = mockBenefitTitle,
            longDescription = null,
            isProcessingTransaction = false,
            activatedBySelf = true,
            activeFor = "5555555",
        ),
        true,
        false
    )
}

/**
 * Active in a family and activated by self, so the footer shows activeFor with the suffix.
 */
@Composable
@Preview()
private fun preview_benefit_active_family_me() = ComposeTheme.FennerelMaterialTheme {
    BenefitItem(
        Modifier,
        Benefit(
            name = "premium_premium",
            title = mockBenefitTitle,
            longDescription = null,
            isProcessingTransaction = false,
            activatedBySelf = true,
            activeFor = "5555555",
        ),
        true,
        true
    )
}

/**
 * Same inputs as the previous preview except activatedBySelf is false, so the value appears
 * without the suffix.
 */
@Composable
@Preview()
private fun preview_benefit_active_family_other() = ComposeTheme.FennerelMaterialTheme {
    BenefitItem(
        Modifier,
        Benefit(
            name = "premium_premium",
            title = mockBenefitTitle,
            longDescription = null,
            isProcessingTransaction = false,
            activatedBySelf = false,
            activeFor = "5555555",
        ),
        true,
        true
    )
}

/**
 * A long title wraps between the icon and the parent end, because no handler is passed and no
 * arrow is drawn.
 */
@Composable
@Preview()
private fun preview_benefit_item_active_long_title() = ComposeTheme.FennerelMaterialTheme {
    BenefitItem(
        Modifier,
        Benefit(
            name = "premium_premium",
            title = "TPremium Premium Premium for 5GB Premium Premium Premium",
            longDescription = null,
            isProcessingTransaction = false,
            activatedBySelf = false,
            activeFor = "5555555",
        ),
        true,
        true
    )
}
