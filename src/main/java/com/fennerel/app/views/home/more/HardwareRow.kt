/*
 * Defines a composable lambda that draws one GroupRowContent row with the hardware title, resolved
 * through cmsString, and the router icon.
 */
package com.fennerel.app.views.home.more

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.cmsString

val hardwareRow: @Composable () -> Unit = {
    GroupRowContent(
        title = cmsString(R.string.hardware_title),
        icon = R.drawable.ic_router,
    )
}
