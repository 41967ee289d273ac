/*
 * Shows a summary for changing the invoice address: the current address if one is given, the
 * chosen new address, and a save button. The public entry wraps a stateless variant and sends save
 * clicks to the view model's onClickSave. The stateless variant takes a plain callback, so
 * previews can draw it without a view model. The new address is drawn either as one domestic row
 * or as a stacked international group whose row positions depend on which optional fields are
 * filled.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.TextBlock
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.InvoiceAddress

@Composable
fun InvoiceChangeAddressDomesticSummaryComposable(
    currentAddress: String?,
    newAddress: InvoiceAddress,
    viewModel: InvoiceChangeAddressSummaryViewModel
) {
    // Wraps the view model call in a lambda so the stateless composable only needs a callback and
    // never holds the view model.
    _InvoiceChangeAddressDomesticSummaryComposable(
        currentAddress,
        newAddress,
        onButtonClick = {
            viewModel.onClickSave()
        }
    )
}


/**
 * Used as dp for the outer padding, the gaps below rows and the button padding; it is multiplied
 * by 6 (96dp) for the bottom spacer.
 */
private const val PADDING = 16

@Composable
fun _InvoiceChangeAddressDomesticSummaryComposable(
    currentAddress: String? = null,
    newAddress: InvoiceAddress,
    onButtonClick: () -> Unit = {},
) {
    // The Box lets the button sit on a fixed layer while the Column under it scrolls, so the
    // button never scrolls out of view.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(PADDING.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TextBlock {
                Text(cmsString(R.string.fennerel_app_invoice_settings_change_address_summary_title))
            }

            // A null current address skips both its header and its row; an empty string still
            // draws an empty row.
            currentAddress?.let {
                ListHeader(text = cmsString(R.string.invoice_settings_change_address_current_address))
                GroupRow(pos = Pos.SINGLE, modifier = Modifier.padding(bottom = PADDING.dp)) {
                    GroupRowContent(title = it)
                }
            }

            ListHeader(text = cmsString(R.string.invoice_settings_change_address_new_address))
            _AddressSummaryComposable(address = newAddress)

            // Leaves room for the save button drawn over the bottom of the list
            Spacer(Modifier.height((PADDING * 6).dp))
        }

        // Aligned to BottomCenter of the full-size Box, so it covers the lowest part of the
        // Column, which the spacer above keeps clear.
        FennerelComposeButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(PADDING.dp),
            text = cmsString(R.string.invoice_settings_change_address_button_save),
            onClick = { onButtonClick() },
            isLoading = false
        )
    }
}

@Composable
fun _AddressSummaryComposable(address: InvoiceAddress) {
    // Picks the layout from the address subtype; each subtype has its own summary composable.
    when (address) {
        is InvoiceAddress.Domestic -> _DomesticAddressSummaryComposable(address)
        is InvoiceAddress.International -> _InternationalAddressSummaryComposable(address)
    }
}

@Composable
fun _DomesticAddressSummaryComposable(searchResult: InvoiceAddress.Domestic) {
    GroupRow(pos = Pos.SINGLE, modifier = Modifier.padding(bottom = PADDING.dp)) {
        GroupRowContent(title = searchResult.address)
    }
}

@Composable
fun _InternationalAddressSummaryComposable(internationalFilledAddress: InvoiceAddress.International) {
    // The address row only stands alone when no additional field rows follow it
    GroupRow(
        pos = when {
            // For example, with careOf null, entrance "1B" and floor null, this row is TOP, the
            // entrance row below is BOTTOM, and the care-of and floor rows are not drawn.
            !internationalFilledAddress.careOf.isNullOrEmpty() -> Pos.TOP
            !internationalFilledAddress.entrance.isNullOrEmpty() -> Pos.TOP
            !internationalFilledAddress.floor.isNullOrEmpty() -> Pos.TOP
            else -> Pos.SINGLE
        }
    ) {
        GroupRowContent(title = internationalFilledAddress.asString())
    }

    // The `!!` below cannot throw, because this condition has already ruled out null.
    if (!internationalFilledAddress.careOf.isNullOrEmpty()) {
        GroupRow(
            pos = when {
                // Becomes BOTTOM only when no entrance or floor row follows, so the group closes
                // on the last row that is drawn.
                !internationalFilledAddress.entrance.isNullOrEmpty() -> Pos.BETWEEN
                !internationalFilledAddress.floor.isNullOrEmpty() -> Pos.BETWEEN
                else -> Pos.BOTTOM
            }
        ) {
            additionalFields(
                cmsString(R.string.invoice_settings_change_address_foreign_care_of),
                internationalFilledAddress.careOf!!
            )
        }
    }

    if (!internationalFilledAddress.entrance.isNullOrEmpty()) {
        GroupRow(
            pos = when {
                !internationalFilledAddress.floor.isNullOrEmpty() -> Pos.BETWEEN
                else -> Pos.BOTTOM
            }
        ) {
            additionalFields(
                cmsString(R.string.invoice_settings_change_address_foreign_streetnr_suffix),
                internationalFilledAddress.entrance!!
            )
        }
    }

    // Floor is always the last optional row, so its position is BOTTOM without further checks.
    if (!internationalFilledAddress.floor.isNullOrEmpty()) {
        GroupRow(pos = Pos.BOTTOM) {
            additionalFields(
                cmsString(R.string.invoice_settings_change_address_foreign_staircase),
                internationalFilledAddress.floor!!
            )
        }
    }
}

/**
 * Puts a small caption (body2) above its value (body1). Both span the full width so they stay
 * left-aligned inside the row.
 */
@Composable
private fun additionalFields(caption: String, text: String) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = caption,
            style = ComposeTheme.typography.body2,
            modifier = Modifier.fillMaxWidth()
        )

        Text(
            text = text,
            style = ComposeTheme.typography.body1,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Preview
@Composable
private fun preview_has_address() {
    // The current address and the domestic address are multi-line strings, so line breaks can be
    // checked inside a single row.
    _InvoiceChangeAddressDomesticSummaryComposable(
        currentAddress = "Exempelgatan 1\n12345, Exempelby",
        newAddress = InvoiceAddress.Domestic(
            id = "1",
            address = "Provvägen 2\n54321, Provstad"
        )
    )
}

@Preview
@Composable
private fun preview_has_international_address() {
    // The constructor arguments are positional, so their order must match the International
    // constructor; the last three are non-empty, which shows the TOP, BETWEEN and BOTTOM positions
    // together.
    _InvoiceChangeAddressDomesticSummaryComposable(
        currentAddress = "Exempelgatan 1\n12345, Exempelby",
        newAddress = InvoiceAddress.International(
            "Germany",
            "Beispielstraße",
            "1B",
            "D-00000",
            "Musterstadt",
            "2C",
            "3",
            "Max Mustermann"
        )
    )
}
