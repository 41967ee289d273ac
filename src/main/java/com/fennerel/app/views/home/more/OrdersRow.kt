/*
 * Defines a composable lambda that draws one GroupRowContent row with the orders title, resolved
 * through cmsString, and the delivery icon.
 */
package com.fennerel.app.views.home.more

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.cmsString

val ordersRow: @Composable () -> Unit = {
    GroupRowContent(
        icon = R.drawable.ic_delivery,
        title = cmsString(R.string.more_orders_title)
    )
}
