/*
 * Draws a fixed 24 dp arrow icon tinted with the theme's secondary body color.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.R

/**
 * The AnimatedVisibilityScope receiver is never read by the body.
 */
internal val CardHeaderEndArrow: @Composable AnimatedVisibilityScope.() -> Unit = {
    TintedIcon(modifier = Modifier.size(24.dp), resId = R.drawable.ic_list_item_arrow, tintColor = ComposeTheme.colors.secondaryBodyColor)
}
