/*
 * Holds fixed composables for the express reopen content: an HTML body and three cost rows.
 * costRow repeats the title and subtitle strings of costRow in ComposableSingletonsReopenContent.
 */
package com.fennerel.app.views.reopen

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R as AppR
import com.fennerel.commonUI.R as MainR
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.HtmlText
import com.fennerel.commonUI.views.compose_components.cmsString

object ComposableSingletonsReopenExpressContent {
  /**
   * Renders the CMS string as HTML with the Body1 text style.
   */
  internal val expressBody: @Composable() () -> Unit = {
    HtmlText(text = cmsString(MainR.string.reopen_express_body), style = AppR.style.Body1)
  }

  internal val costRow: @Composable() () -> Unit = {
    GroupRowContent(title = cmsString(MainR.string.reopen_cost_body_title),
        subtitle = cmsString(MainR.string.reopen_cost_body_subtitle))
  }

  /**
   * Pairs the express title with the same cost subtitle string used by costRow.
   */
  internal val expressCostRow: @Composable() () -> Unit = {
    GroupRowContent(title = cmsString(MainR.string.reopen_express_title),
        subtitle = cmsString(MainR.string.reopen_cost_body_subtitle))
  }

  /**
   * Uses total strings for both title and subtitle, so it shares no text with the other two rows.
   */
  internal val totalCostRow: @Composable() () -> Unit = {
    GroupRowContent(title = cmsString(MainR.string.reopen_cost_total_body_title),
        subtitle = cmsString(MainR.string.reopen_cost_total_body_subtitle))
  }
}
