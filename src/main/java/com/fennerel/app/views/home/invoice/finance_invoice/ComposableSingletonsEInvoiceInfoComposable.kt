/*
 * Holds three composable lambdas as fields of one object, so each lambda is created once and can
 * be passed to any slot that takes content. The header and body each show a CMS-backed string
 * resource, and the third lambda draws the full EInvoiceInfoComposable.
 */
package com.fennerel.app.views.home.invoice.finance_invoice

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BodyHtmlText
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.cmsString

object ComposableSingletonsEInvoiceInfoComposable {
    internal val eInvoiceHeader: @Composable () -> Unit = {
            HeaderText(cmsString(R.string.invoices_finance_einvoice_header))
    }

    /**
     * The body text is shown with BodyHtmlText, while the header uses HeaderText.
     */
    internal val eInvoiceInfoBody: @Composable () -> Unit = {
            BodyHtmlText(cmsString(R.string.invoices_finance_einvoice_info))
    }

    /**
     * Wraps the whole info composable so it fits a slot that takes a content lambda.
     */
    internal val eInvoiceInfoContent: @Composable () -> Unit = {
            EInvoiceInfoComposable()
    }
}
