/*
 * Supplies Compose helpers: a preview frame that puts content inside the app theme on a white,
 * padded, content-sized box, and an Int-to-sp conversion that cancels the user's font scale.
 */
package com.fennerel.commonUI.extensions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fennerel.commonUI.views.compose_components.ComposeTheme

@Composable
fun PreviewWrapper(content: @Composable () -> Unit) {
    ComposeTheme.FennerelMaterialTheme {
        Box(modifier = Modifier
            .background(Color.White)
            .wrapContentSize()
            .padding(16.dp)
        ) {
            content()
        }
    }
}

val Int.nonScaledSp
    /**
     * Dividing by fontScale undoes system text scaling: 16 at fontScale 1.25 gives 12.8.sp, which
     * renders at the size 16sp has at default scale.
     */
    @Composable get() = (this / LocalDensity.current.fontScale).sp
