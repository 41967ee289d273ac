/*
 * Draws an informational card: a tinted icon beside a bold title, body text under the title, and
 * an action/dismiss button pair beneath, all placed with ConstraintLayout references inside a
 * GroupRow using Pos.SINGLE. Callers supply every string, the icon and both click callbacks. The
 * preview fills these from sample resource strings.
 */
package com.fennerel.commonUI.views.subscription_tab

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.compose_components.CardActionButtons
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.TintedIcon
import com.fennerel.commonUI.views.compose_components.cmsString

@Composable
fun SoftNudgeCard(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
    @DrawableRes iconRes: Int,
    actionButtonText: String,
    dismissButtonText: String,
    actionButtonAction: () -> Unit,
    dismissButtonAction: () -> Unit
) {
    GroupRow(
        pos = Pos.SINGLE
    ) {
        // Read inside the GroupRow content so the theme colour is resolved where the card is
        // composed. It is applied after the caller's modifier, so outer caller modifiers such as
        // padding sit outside the filled area.
        val bg = ComposeTheme.colors.alertPrimaryInfoFill

        ConstraintLayout(
            modifier = modifier
                .background(bg)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Refs
            val (iconRef, titleRef, textRef, actionBtnRef) = createRefs()

            // main icon
            TintedIcon(
                resId = iconRes,
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(iconRef) {
                        start.linkTo(
                            parent.start,
                            margin = 12.dp
                        )
                        // Linking both top and bottom to the title centres the 24dp icon
                        // vertically against the title's full height, including a wrapped
                        // multi-line title.
                        top.linkTo(titleRef.top)
                        bottom.linkTo(titleRef.bottom)
                    },
                tintColor = ComposeTheme.colors.primaryBodyColor
            )

            // title
            Text(
                text = title,
                modifier = Modifier.constrainAs(titleRef) {
                    // The title's left edge follows from the icon: 12dp margin plus 24dp icon plus
                    // 8dp gap, so it starts 44dp from the card's start.
                    start.linkTo(
                        iconRef.end,
                        margin = 8.dp
                    )
                    top.linkTo(
                        parent.top,
                        margin = 12.dp
                    )
                    end.linkTo(
                        parent.end,
                        margin = 16.dp
                    )
                    // fillToConstraints makes the title exactly as wide as the space between the
                    // icon and the 16dp end margin, so long titles wrap instead of pushing past
                    // the card edge.
                    width = Dimension.fillToConstraints
                },
                style = ComposeTheme.typography.body2_bold,
                color = ComposeTheme.colors.primaryBodyColor
            )

            // body text
            Text(
                text = text,
                modifier = Modifier.constrainAs(textRef) {
                    // The body shares the title's start and end anchors, so it stays indented past
                    // the icon and keeps the same width as the title.
                    start.linkTo(
                        titleRef.start
                    )
                    top.linkTo(
                        titleRef.bottom,
                        margin = 8.dp
                    )
                    end.linkTo(
                        titleRef.end
                    )
                    width = Dimension.fillToConstraints
                    // With wrapContent height, a long body grows the card downward and pushes the
                    // buttons down with it.
                    height = Dimension.wrapContent
                },
                style = ComposeTheme.typography.body2,
                color = ComposeTheme.colors.primaryBodyColor
            )

            // Action button
            CardActionButtons(
                actionButtonText = actionButtonText,
                dismissButtonText = dismissButtonText,
                actionLeft = true,
                onActionButtonClick = { actionButtonAction() },
                onDismissButtonClick = { dismissButtonAction() },
                modifier = Modifier.constrainAs(actionBtnRef) {
                    // The buttons are anchored to the parent rather than the title, so they span
                    // the full card width minus 16dp on each side, not indented under the icon.
                    start.linkTo(
                        parent.start,
                        margin = 16.dp
                    )
                    // Nothing links to parent.bottom, so the wrapped card height ends at the
                    // buttons' bottom edge with no extra bottom margin.
                    top.linkTo(
                        textRef.bottom,
                        margin = 12.dp
                    )
                    end.linkTo(
                        parent.end,
                        margin = 16.dp
                    )
                    width = Dimension.fillToConstraints
                },
            )
        }
    }
}

@Preview
@Composable
private fun preview_soft_nudge() {
    // The empty lambdas mean taps do nothing in the preview.
    SoftNudgeCard(
        title = cmsString(R.string.dummy_title),
        text = cmsString(R.string.dummy_text),
        iconRes = R.drawable.ic_ai_robot,
        actionButtonText = cmsString(R.string.overview_new_app_version_button_android),
        dismissButtonText = cmsString(R.string.overview_new_app_version_button_close),
        actionButtonAction = {},
        dismissButtonAction = {},
    )
}
