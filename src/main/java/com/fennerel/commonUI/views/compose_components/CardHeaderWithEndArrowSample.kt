package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

/**
 * Fixed "Test" label with the robot icon, icon background and arrow turned on.
 */
internal val CardHeaderWithEndArrowSample: @Composable () -> Unit = {
    CardHeaderComponent(title = "Test", startIconRes = R.drawable.ic_ai_robot, showIconBackground = true, showEndArrow = true)
}
