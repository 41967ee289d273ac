package com.fennerel.app.views.home.invoice.finance_invoice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BodyHtmlText
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.cmsString

/**
 * Holds one shared instance of each content lambda, so every caller gets the same object instead
 * of a new lambda per composition.
 */
object `ComposableSingletons$EInvoiceInfoComposableKt` {
    // Each lambda skips its content when nothing changed since the last composition
    internal val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(1631492795, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 0b0010 || !composer.skipping) {
            HeaderText(cmsString(R.string.invoices_finance_einvoice_header))
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit

    internal val `lambda-2`: (Composer, Int) -> Unit = composableLambdaInstance(-911045983, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 0b0010 || !composer.skipping) {
            BodyHtmlText(cmsString(R.string.invoices_finance_einvoice_info))
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit

    /**
     * Wraps the whole info composable so it fits a slot that takes a (Composer, Int) content
     * lambda.
     */
    internal val `lambda-3`: (Composer, Int) -> Unit = composableLambdaInstance(950598773, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 0b0010 || !composer.skipping) {
            EInvoiceInfoComposable()
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit
}
