/*
 * Defines a composable lambda that draws one GroupRowContent row with the logout title, resolved
 * through cmsString, and the logout icon.
 */
package com.fennerel.app.views.home.more

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.cmsString

val logoutRow: @Composable () -> Unit = {
    GroupRowContent(
        title = cmsString(R.string.more_title_logout),
        icon = R.drawable.ic_logout
    )
}
