package com.fennerel.app.views.home.invoice.settings.merge

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.cmsString

// Header and info text above the list of selectable invoices
internal val mergeInvoicesSelectListHeader: @Composable () -> Unit = {
    HeaderText(cmsString(R.string.invoice_settings_merge_list_header))
    BodyText(
        cmsString(R.string.invoice_settings_merge_list_info),
        Modifier.padding(top = 8.dp)
    )
}
