/*
 * Draws one SingleRow titled with the CMS read-more-about-benefits string and showing an end
 * arrow; this lambda passes no click handler.
 */
package com.fennerel.app.views.benefits

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.SingleRow
import com.fennerel.commonUI.views.compose_components.cmsString

@Suppress("ClassName")
val readMoreAboutBenefitsRow: @Composable () -> Unit = {
    SingleRow(title = cmsString(R.string.benefits_read_more_about_benefits),
              showEndArrow = true)
}
