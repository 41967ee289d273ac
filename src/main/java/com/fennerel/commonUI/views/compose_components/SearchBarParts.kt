/*
 * Provides the search bar's search icon and a small spinner. The spinner has an
 * AnimatedVisibilityScope receiver, so it can only be called inside that scope.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.R

internal object SearchBarParts {
    val searchIcon: @Composable () -> Unit = {
        TintedIcon(
            resId = R.drawable.ic_search
        )
    }

    /**
     * The spinner is 14dp with a 2dp stroke, much smaller than the progress view's 64dp ring.
     */
    val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.size(14.dp),
            strokeWidth = 2.dp
        )
    }
}
