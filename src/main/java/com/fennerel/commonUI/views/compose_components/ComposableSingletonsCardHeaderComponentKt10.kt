package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

/**
 * Fixed "Test" label with the robot icon, white icon background and arrow turned on.
 */
internal val ComposableSingletonsCardHeaderComponentKt10: @Composable () -> Unit = {
    CardHeaderComponent(label = "Test", icon = R.drawable.ic_ai_robot, isIconWhiteBackground = true, showArrow = true)
}
