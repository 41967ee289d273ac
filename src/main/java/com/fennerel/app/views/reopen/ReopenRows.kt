package com.fennerel.app.views.reopen

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * The cost of a regular reopening: first row of the cost group on the express screen.
 */
@Composable
fun ReopenInfoRow() {
    GroupRowContent(
        title = cmsString(R.string.reopen_cost_body_title),
        subtitle = cmsString(R.string.reopen_cost_body_subtitle)
    )
}

/**
 * The express reopening with its cost: last row of the cost group on the express screen.
 */
@Composable
fun ReopenReactiveRow() {
    GroupRowContent(
        title = cmsString(R.string.reopen_express_title),
        subtitle = cmsString(R.string.reopen_cost_body_subtitle)
    )
}
