/*
 * Shows a scrollable info screen about changing a domestic address, with one tappable contact-us
 * row. The view-model-bound wrapper collects the loading-link flow and passes plain values to a
 * stateless composable, which the preview also renders. Tapping the row asks the view model to
 * fetch and open the main support link, and the row shows its loading state while that link is
 * loading.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.TextBlock
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.LinkKey

@Composable
fun InvoiceChangeAddressDomesticInfoComposable(viewModel: InvoiceChangeAddressDomesticInfoViewModel) {
    // Starts as null until the flow emits, so the row first renders as not loading.
    val isLoadingLink by viewModel.getLoadingLinkKey().collectAsState(null)
    // Loading is shown only when the key being loaded is SUPPORT_MAIN; a different key in flight
    // leaves this row idle.
    _InvoiceChangeAddressDomesticInfoComposable(
        isLoadingLink = isLoadingLink == LinkKey.SUPPORT_MAIN,
        onClick = { viewModel.fetchAndNavigateToLink(LinkKey.SUPPORT_MAIN) })
}

/**
 * Takes plain values with defaults, so it can render without a view model, as the preview does.
 */
@Composable
fun _InvoiceChangeAddressDomesticInfoComposable(
    isLoadingLink: Boolean = false,
    onClick: () -> Unit = {},
) {
    // Vertical scrolling keeps the long content text reachable on short screens.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TextBlock(
            modifier = Modifier.padding(
                top = 16.dp,
            ),
        ) {
            Text(
                text = cmsString(id = R.string.invoice_change_address_domestic_info_content),
            )
        }
        GroupRow(
            Modifier.padding(
                top = 16.dp, bottom = 32.dp,
            ),
            Pos.SINGLE,
            onClick = onClick,
        ) {
            GroupRowContent(
                title = cmsString(id = R.string.invoices_status_contactUs),
                icon = R.drawable.ic_support,
                showChevron = true,
                isLoading = isLoadingLink,
            )
        }
    }
}

/**
 * Relies on the default no-op onClick, so tapping in the preview does nothing.
 */
@Preview
@Composable
fun _preview() {
    _InvoiceChangeAddressDomesticInfoComposable(
        isLoadingLink = false
    )
}
