/*
 * Holds one composable lambda for the address-change summary: a heading followed by instruction
 * text.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * Emits two composables with no layout around them, so the caller's container decides how they
 * stack. The 8.dp top padding places the instructions below the heading.
 */
internal val summaryHeaderAndInstructions: @Composable () -> Unit = {
    HeaderText(
        text = cmsString(R.string.invoice_settings_change_address_summary),
    )
    BodyText(
        text = cmsString(id = R.string.invoice_settings_change_address_summary_instructions),
        modifier = Modifier.padding(top = 8.dp),
    )
}
