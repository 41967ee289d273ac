/*
 * Draws one SingleRow that pairs the SIM shipping-cost label with its price text, both looked up
 * through cmsString, with the end arrow turned off.
 */
package com.fennerel.app.views.benefits

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.SingleRow
import com.fennerel.commonUI.views.compose_components.cmsString

@Suppress("ClassName")
val shippingCostRow: @Composable () -> Unit = {
    SingleRow(title = cmsString(R.string.benefits_activating_sim_shipping_cost),
              endText = cmsString(R.string.benefits_activating_sim_shipping_price_kr),
              showEndArrow = false)
}
