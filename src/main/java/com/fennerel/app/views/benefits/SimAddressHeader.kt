/*
 * Renders a HeaderText whose text is the CMS string for the SIM address title, in the same form as
 * the other headers.
 */
package com.fennerel.app.views.benefits

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.cmsString

@Suppress("ClassName")
val simAddressHeader: @Composable () -> Unit = {
    HeaderText(text = cmsString(R.string.benefits_activating_sim_address_title))
}
