package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

@Suppress("FunctionName")
object IconOnTraySamples {
    /**
     * isActive keeps IconWithBackground's default. inactiveIcon is the same icon on the
     * inactive background.
     */
    internal val activeIcon: @Composable () -> Unit = @Composable {
        IconWithBackground(
            iconResId = R.drawable.ic_ai_robot,
        )
    }
    internal val inactiveIcon: @Composable () -> Unit = @Composable {
        IconWithBackground(
            iconResId = R.drawable.ic_ai_robot,
            isActive = false,
        )
    }
}
