/*
 * Draws a 24dp black-tinted drawable centered on a 42dp rounded tray whose color depends on
 * whether the icon is active. Two previews place it as the left content of a single group row.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.R

@Composable
fun IconWithBackground(modifier: Modifier = Modifier, @DrawableRes iconResId: Int, isActive: Boolean = true) {
    // An active icon uses the theme's special-offer background, and an inactive one uses a fixed
    // color literal that is not read from the theme.
    val backgroundColor = if (isActive) {
        ComposeTheme.colors.specialOfferBackgroundColor
    } else {
        Color(0xFFE2E1E6)
    }
    // The caller's modifier comes first, and background precedes size, so the 8dp-rounded fill
    // covers the whole 42dp box.
    Box(
        modifier = modifier
            .background(brush = SolidColor(backgroundColor), shape = RoundedCornerShape(8.dp))
            .size(42.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The tint stays black whatever isActive is, so only the tray color signals the state.
        TintedIcon(
            modifier = Modifier
                .align(Alignment.Center)
                .size(24.dp),
            resId = iconResId,
            tintColor = Color.Black,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun preview_icon_with_background() {
    GroupRow(
        pos = Pos.SINGLE,
    ) {
        GroupRowMainContent(
            leftContent = {
                IconWithBackground(
                    iconResId = R.drawable.filled_sim,
                )
            },
            title = "Title"
        )
    }
}

/**
 * Same layout as the active preview but with isActive set to false, to show the inactive tray
 * color.
 */
@Preview
@Composable
private fun preview_icon_with_background_inactive() {
    GroupRow(
        pos = Pos.SINGLE
    ) {
        GroupRowMainContent(
            leftContent = {
                IconWithBackground(
                    iconResId = R.drawable.filled_sim,
                    isActive = false
                )
            },
            title = "Title"
        )
    }
}
