package com.fennerel.app.views.home.invoice.settings.merge

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.HtmlText
import com.fennerel.commonUI.views.compose_components.cmsString
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.addShadow
import com.fennerel.commonUI.views.compose_components.TextBlock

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

@Composable
fun MergeInvoicesPreviewComposable(viewModel: MergeInvoicesPreviewViewModel) {
    _MergeInvoicesPreviewComposable(viewModel)
}


@Composable
fun _MergeInvoicesPreviewComposable(viewModel: MergeInvoicesPreviewViewModel) {
    /** VIEW **/
    Box (
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Only this Column scrolls. Its closing spacer lets the last card scroll clear of the
        // overlaid button.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            TextBlock {
                Text(text = cmsString(id = R.string.invoice_settings_merge_preview_header))
            }
            // The selected setting always comes first, under its own header.
            InvoiceCard(isPreview = true, invoiceSetting = viewModel.selectedSetting, null)

            TextBlock {
                Text(text = cmsString(id = R.string.invoice_settings_merge_preview_header_alt))
            }

            // Cards after the first header list every other setting; the selected one is skipped
            // because it is already shown above. The check uses equality, so any setting equal to
            // the selected one is skipped too. A null list shows no cards.
            viewModel.settings?.forEach { setting ->
                if (setting != viewModel.selectedSetting) {
                    InvoiceCard(isPreview = true, invoiceSetting = setting, null)
                }
            }

            // Margin for save button
            Spacer(modifier = Modifier.height(96.dp))
        }

        // The button is declared after the Column, so it is drawn over the scrolling content,
        // pinned to the bottom and never scrolled.
        FennerelComposeButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .addShadow()
                .padding(horizontal = 32.dp, vertical = 16.dp),
            text = cmsString(id = R.string.invoice_settings_merge_summary_save_button),
            style = ButtonStyle.FennerelButtonFilledPurple,
            { viewModel.nextClicked() },
            false,
            true
        )
    }
}
