/*
 * Gives Compose content fade-in and fade-out transitions through AnimatedVisibility, either for
 * one block toggled by a flag or for two blocks of which only one is shown. FadeBetween stacks
 * both blocks in one Box and shows one or the other based on showFirst.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun FadeAnimatedVisibility(visible: Boolean, modifier: Modifier = Modifier, content: @Composable AnimatedVisibilityScope.() -> Unit) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
        content = content
    )
}

@Composable
fun FadeBetween(modifier: Modifier = Modifier, centerContent: Boolean, firstContent: @Composable AnimatedVisibilityScope.() -> Unit, secondContent: @Composable AnimatedVisibilityScope.() -> Unit, showFirst: Boolean) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // This local modifier shadows the parameter: the caller's modifier sizes the Box, while
        // this one centers each child only when centerContent is true.
        val modifier = if(centerContent) {
            Modifier.align(Alignment.Center)
        } else Modifier

        // Both children sit in the same Box, so on a switch the old block fades out while the new
        // one fades in over it.
        AnimatedVisibility(
            visible = showFirst,
            modifier = modifier,
            enter = fadeIn(),
            exit = fadeOut(),
            content = firstContent
        )

        AnimatedVisibility(
            visible = !showFirst,
            modifier = modifier,
            enter = fadeIn(),
            exit = fadeOut(),
            content = secondContent
        )
    }
}
