/*
 * Draws a small indeterminate spinner from an object that implements the composable function type
 * taking an AnimatedVisibilityScope. The object itself can therefore be passed wherever a lambda
 * of that type is expected.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SingleRowLoadingIndicator :
    @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Same 14dp/2dp indicator as SearchBarParts.loadingIndicator.
        CircularProgressIndicator(
            modifier = Modifier.size(14.dp),
            strokeWidth = 2.dp
        )
    }
}
