package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

@Suppress("FunctionName")
object ComposableSingletonsIconOnTrayComponent {
    /**
     * showBackground keeps IconWithBackground's default. lambda_2 is the same icon with the
     * background turned off.
     */
    internal val lambda_1: @Composable () -> Unit = @Composable {
        IconWithBackground(
            icon = R.drawable.ic_ai_robot,
        )
    }
    internal val lambda_2: @Composable () -> Unit = @Composable {
        IconWithBackground(
            icon = R.drawable.ic_ai_robot,
            showBackground = false,
        )
    }
}
