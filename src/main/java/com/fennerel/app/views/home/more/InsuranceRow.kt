/*
 * Defines a composable lambda that draws one GroupRowContent row with the insurances title,
 * resolved through cmsString, and the care icon.
 */
package com.fennerel.app.views.home.more

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.cmsString

val insuranceRow: @Composable () -> Unit = {
    GroupRowContent(
        title = cmsString(R.string.insurance_my_insurances),
        icon = R.drawable.ic_care,
    )
}
