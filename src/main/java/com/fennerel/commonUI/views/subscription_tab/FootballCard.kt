/*
 * Shows a dismissible card whose title and body text come from cmsString lookups, next to an icon
 * the caller supplies. Taps on the header row go to onClick, and taps on the close button go to
 * onCloseClick. The Box stacks the row and the button, so the button sits over the row's top-end
 * corner. The modifier parameter applies to that inner Box, not to the outer ListCard.
 */
package com.fennerel.commonUI.views.subscription_tab

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.compose_components.CardHeaderComponent
import com.fennerel.commonUI.views.compose_components.CloseButton
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.ListCard
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.cmsString

@Composable
fun FootballCard(
    modifier: Modifier = Modifier,
    @DrawableRes startIconRes: Int,
    onClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    ListCard(false) {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // The click handler is on this GroupRow rather than on ListCard, so the close button
            // has its own separate onClick.
            GroupRow(pos = Pos.SINGLE, onClick = onClick) {
                CardHeaderComponent(
                    title = cmsString(R.string.football_cell_title),
                    subtitle = cmsString(R.string.football_cell_body),
                    startIconRes = startIconRes,
                    showEndArrow = false,
                    showIconBackground = false,
                    shouldTintIcon = false,
                    iconSize = 60.dp
                )
            }
            // This is declared after GroupRow, so it is drawn on top of the row, inset 8.dp from
            // the top-end corner.
            CloseButton(modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp), onClick = onCloseClick)
        }
    }
}

@Preview()
@Composable
private fun preview_football() {
    FootballCard(
        startIconRes = R.drawable.ic_swish_icon,
        onClick = {},
        onCloseClick = {}
    )
}
