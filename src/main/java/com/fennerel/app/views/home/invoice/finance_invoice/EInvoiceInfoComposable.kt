/*
 * Shows a fixed, scrollable e-invoice information page built only from two localized string
 * resources, with no parameters or state. The content sits in a full-size Box, and its Column
 * scrolls vertically so that long translated text stays reachable on small screens.
 */
package com.fennerel.app.views.home.invoice.finance_invoice

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.TextBlock

@Composable
fun EInvoiceInfoComposable() {
    Box(modifier = Modifier.fillMaxSize()) {
        // rememberScrollState keeps the scroll offset across recompositions, and without
        // verticalScroll the lower text would be cut off.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
        ) {
            TextBlock {
                Text(
                    text = stringResource(id = R.string.invoices_finance_einvoice_infoorigin_body),
                    modifier = Modifier.padding(16.dp),
                    fontSize = 12.sp
                )
            }

            // Pos.SINGLE is passed because this is the only row in its group, and the 16dp top
            // padding separates it from the block above.
            GroupRow(Modifier.padding(top = 16.dp), Pos.SINGLE) {
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    // PaddingValues() with no arguments is zero on all sides, so the Column's 16dp
                    // horizontal padding is the only inset.
                    BodyText(
                        text = stringResource(id = R.string.invoices_finance_einvoice_infoadvantages_body),
                        modifier = Modifier.padding(PaddingValues())
                    )
                }
            }
        }
    }
}

/**
 * Wraps the screen in FennerelMaterialTheme so the shared components render with the app theme.
 */
@Composable
fun _preview() {
    ComposeTheme.FennerelMaterialTheme {
        EInvoiceInfoComposable()
    }
}
