/*
 * Draws one row of a visually grouped list as a segment of a rounded card. The row's position
 * picks which corners are rounded and whether a divider is drawn under it, so stacked rows read as
 * one card. An optional shadow, a click handler and content padding are all layered onto one
 * modifier chain. getPos maps a list index and size to that position.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun GroupRow(
    modifier: Modifier = Modifier,
    pos: Pos,
    enableContentPadding: Boolean = true,
    dividerStartPadding: Dp = 16.dp,
    hasElevation: Boolean = false,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // SINGLE rounds all four corners, TOP only the upper pair, BOTTOM only the lower pair and
        // BETWEEN none, so neighbouring rows meet flush.
        val shape = when (pos) {
            Pos.SINGLE -> RoundedCornerShape(8.dp)
            Pos.TOP -> RoundedCornerShape(
                topStart = 8.dp,
                topEnd = 8.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            )

            Pos.BETWEEN -> RectangleShape
            Pos.BOTTOM -> RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomEnd = 8.dp,
                bottomStart = 8.dp
            )
        }

        // The shadow comes first so it is drawn outside the background, and the clip comes last so
        // the click ripple added below stays inside the rounded shape.
        var rowModifier = (
            if (hasElevation) {
                Modifier.shadow(elevation = 2.dp, shape = shape)
            } else {
                Modifier
            }
        )
            .background(ComposeTheme.colors.foregroundColor, shape = shape)
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(shape = shape)

        // With a null onClick no clickable is added at all, so the row gets no ripple and no click
        // semantics; a tap is passed through debounceOnClick before onClick runs.
        if (onClick != null) {
            rowModifier = rowModifier.clickable(
                onClick = {
                    debounceOnClick {
                        onClick()
                    }
                }
            )
        }

        Column(
            modifier = rowModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Box(
                modifier = if (enableContentPadding) {
                    Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
                } else Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }

            // Divider below every row that has another row after it
            if (pos == Pos.TOP || pos == Pos.BETWEEN) {
                // A 1dp line in the background colour, inset from the start by
                // dividerStartPadding, drawn inside the row beneath its content.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(start = dividerStartPadding)
                            .height(1.dp)
                            .background(ComposeTheme.colors.backgroundColor)
                )
            }
        }
    }
}

@Deprecated(
    message = "Använd GroupRows eller LazyGroupRows som gör det här automatiskt :D"
)
/**
 * For example, count 3 gives TOP, BETWEEN, BOTTOM for indices 0, 1, 2, and count 1 gives SINGLE
 * because the first branch is checked before the TOP branch.
 */
fun getPos(index: Int, count: Int) = when {
    index == 0 && count == 1 -> Pos.SINGLE

    index == 0 -> Pos.TOP

    index == count - 1 -> Pos.BOTTOM

    else -> Pos.BETWEEN
}
