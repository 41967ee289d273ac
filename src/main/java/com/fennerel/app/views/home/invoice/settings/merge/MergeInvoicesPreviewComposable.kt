package com.fennerel.app.views.home.invoice.settings.merge

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.HtmlText
import com.fennerel.commonUI.views.compose_components.cmsString

// Summary header, info text and main invoice header of the merge preview
internal val mergeInvoicesPreviewSummaryHeader: @Composable () -> Unit = {
    HeaderText(cmsString(R.string.invoice_settings_merge_summary_header))
    HtmlText(
        cmsString(R.string.invoice_settings_merge_summary_info),
        R.style.Body1,
        modifier = Modifier.padding(top = 8.dp)
    )
    HeaderText(
        cmsString(R.string.invoice_settings_merge_summary_main_invoice_header),
        modifier = Modifier.padding(top = 16.dp)
    )
}

// Header above the invoices that get merged into the main invoice
internal val mergeInvoicesPreviewChildrenHeader: @Composable () -> Unit = {
    HeaderText(cmsString(R.string.invoice_settings_merge_summary_children_header))
}
