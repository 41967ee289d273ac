package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

@Suppress("FunctionName")
object ComposableSingletonsIconOnTrayComponent {
    /**
     * isActive keeps IconWithBackground's default. lambda_2 is the same icon on the
     * inactive background.
     */
    internal val lambda_1: @Composable () -> Unit = @Composable {
        IconWithBackground(
            iconResId = R.drawable.ic_ai_robot,
        )
    }
    internal val lambda_2: @Composable () -> Unit = @Composable {
        IconWithBackground(
            iconResId = R.drawable.ic_ai_robot,
            isActive = false,
        )
    }
}
