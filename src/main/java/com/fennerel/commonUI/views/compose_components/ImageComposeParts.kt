/*
 * Holds a reusable 32 dp loading spinner, written as a composable lambda rather than a function.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("FunctionName")
object ImageComposeParts {
    /**
     * The AnimatedVisibilityScope receiver lets this be passed straight as AnimatedVisibility
     * content; the body never uses the scope.
     */
    internal val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
        CircularProgressIndicator(
            modifier = Modifier.size(32.dp),
        )
    }
}
