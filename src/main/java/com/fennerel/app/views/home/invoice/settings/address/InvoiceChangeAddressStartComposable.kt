/*
 * Shows the first step of changing an invoice address: an optional current address, a choice
 * between domestic and international address types, and a next button. The public composable hands
 * two of the view model's methods to the underscore variant, which holds no view model. That
 * variant keeps the selected type in its own saveable state and reports each choice through
 * onCheckedChange. Its default values let it run in a preview without a view model.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.TextBlock
import com.fennerel.commonUI.views.compose_components.Lorem2ShortSentences
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.RadioGroup
import com.fennerel.commonUI.views.compose_components.RadioItem

@Composable
fun InvoiceChangeAddressStartComposable(address: String?, viewModel: InvoiceChangeAddressStartViewModel) {
    // Bound method references tie the callbacks to this viewModel instance; the view model passes
    // no selection state back in, so the composable is the only holder of the current choice.
    _InvoiceChangeAddressStartComposable(address, viewModel::onUpdateAddressType, viewModel::onClickNext)
}


@Suppress("FunctionNaming")
@Composable
fun _InvoiceChangeAddressStartComposable(
    @PreviewParameter(Lorem2ShortSentences::class) address: String? = null,
    onCheckedChange: (InvoiceChangeAddressStartViewModel.AddressType) -> Unit = {},
    onButtonClick: () -> Unit = {}
) {
    // rememberSaveable keeps the choice across configuration changes; the DOMESTIC start value
    // matches the first RadioItem, which is marked preSelected.
    val isChecked = rememberSaveable { mutableStateOf(InvoiceChangeAddressStartViewModel.AddressType.DOMESTIC) }

    Box(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp)) {
        Column(modifier = Modifier
            .verticalScroll(rememberScrollState())) {

            TextBlock {
                changeAddressIntroText()
            }
            // A null address leaves out the current-address header and row, so the screen starts
            // at the new-address header.
            if (address != null) {
                ListHeader(text = cmsString(R.string.invoice_settings_change_address_current_address))

                GroupRow(modifier = Modifier.padding(bottom = 16.dp), pos = Pos.SINGLE) {
                    Text(text = address, style = ComposeTheme.typography.body1)
                }
            }

            ListHeader(text = cmsString(R.string.invoice_settings_change_address_new_address))

            val list = listOf(
                RadioItem(
                    text = cmsString(R.string.invoice_settings_change_address_swedish),
                    preSelected = true,
                    key = InvoiceChangeAddressStartViewModel.AddressType.DOMESTIC
                ),
                RadioItem(
                    text = cmsString(R.string.invoice_settings_change_address_international),
                    key = InvoiceChangeAddressStartViewModel.AddressType.INTERNATIONAL
                )
            )
            // isChecked is handed over as mutableState, and each check forwards the item's key,
            // DOMESTIC or INTERNATIONAL, to the caller.
            RadioGroup(list = list, mutableState = isChecked, onCheck = { onCheckedChange(it) })

            Spacer(modifier = Modifier.height(96.dp))// prevent content being hidden behind button
        }

        // Placed after the Column inside the Box, the button is drawn over the scrolling content
        // at the bottom; onClick passes no address type, so only earlier onCheckedChange calls
        // carry the choice.
        FennerelComposeButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            text = cmsString(R.string.invoices_settings_button_next_step),
            onClick = { onButtonClick() },
            isLoading = false
        )
    }
}
