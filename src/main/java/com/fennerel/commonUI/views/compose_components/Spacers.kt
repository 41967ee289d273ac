package com.fennerel.commonUI.views.compose_components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SpacerVertical(size: Dp) {
    Spacer(modifier = Modifier.height(size))
}

@Composable
fun SpacerHorizontal(size: Dp) {
    Spacer(modifier = Modifier.width(size))
}

/**
 * The space below a page's last content, so it can scroll clear of the screen's bottom edge.
 */
@Composable
fun PageBottomSpacer() {
    Spacer(modifier = Modifier.height(32.dp))
}
