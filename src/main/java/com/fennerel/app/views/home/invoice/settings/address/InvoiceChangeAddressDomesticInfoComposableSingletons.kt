/*
 * Defines one composable lambda that shows the missing-address explanation: a heading followed by
 * HTML-formatted body text.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.HtmlText
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * The heading uses the same string id as the missingAddressRow title, so both show the same
 * wording. The body sits 8.dp below it in the Body1 style.
 */
internal val missingAddressInfo: @Composable () -> Unit = {
    HeaderText(
        text = cmsString(id = R.string.invoice_settings_change_address_search_missing_address),
    )
    HtmlText(
        text = cmsString(id = R.string.invoice_settings_change_address_search_missing_address_text),
        style = R.style.Body1,
        modifier = Modifier.padding(top = 8.dp),
    )
}
