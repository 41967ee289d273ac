package com.fennerel.app.views.home.invoice.settings.merge

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.cmsString
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import com.fennerel.app.views.ButtonStyle
import com.fennerel.app.views.home.invoice.getPaymentMethodRes
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.TextBlock
import com.fennerel.commonUI.views.compose_components.addShadow
import com.fennerel.domain.InvoiceSetting

// Header and info text above the list of selectable invoices
internal val mergeInvoicesSelectListHeader: @Composable () -> Unit = {
    HeaderText(cmsString(R.string.invoice_settings_merge_list_header))
    BodyText(
        cmsString(R.string.invoice_settings_merge_list_info),
        Modifier.padding(top = 8.dp)
    )
}

@Composable
fun MergeInvoicesSelectComposable(viewModel: MergeInvoicesSelectViewModel){
    // Requires settings to be non-null and non-empty, or this throws. The first setting is
    // preselected, so Next starts enabled.
    val isChecked = rememberSaveable { mutableStateOf<InvoiceSetting?>(viewModel.settings!!.first()) }
    _MergeInvoicesSelectComposable(viewModel, isChecked)
}

@Composable
fun _MergeInvoicesSelectComposable(viewModel: MergeInvoicesSelectViewModel, mutableState: MutableState<InvoiceSetting?>){
    Box(Modifier
        .fillMaxSize()
        .padding(16.dp)
    ) {
        Column (
            Modifier
                .verticalScroll(rememberScrollState())
        ) {
            TextBlock(content = {
                BasicText(
                    text = "Välj en faktura från listan. Din enda faktura kommer att bli dina sammanslagna fakturor. Ange sedan hur du vill betala.",
                    style = ComposeTheme.typography.body1
                )
            })
            viewModel.settings?.forEach {
                // Every card shares one state, so picking a radio button here clears the others.
                // Passing false shows the radio buttons.
                InvoiceCard(false, it, mutableState)
            }
            // The button is overlaid at the bottom of the Box, not placed in the Column. This gap
            // lets the last card scroll clear of it.
            Spacer(Modifier.height(96.dp))
        }
        // Next is enabled only while some setting is selected.
        val nextEnabled = mutableState.value != null
        FennerelComposeButton(modifier = Modifier
            .align(Alignment.BottomCenter)
            .addShadow()
            .padding(horizontal = 32.dp, vertical = 16.dp),
            text = cmsString(id = R.string.invoice_settings_merge_list_next),
            style = ButtonStyle.FennerelButtonFilledPurple,
            onClick = {viewModel.nextClicked(mutableState.value!!)},
            isLoading = false,
            enabled = nextEnabled
        )
    }
}

@Composable
fun InvoiceCard(isPreview: Boolean, invoiceSetting: InvoiceSetting, state: MutableState<InvoiceSetting?>?){
    GroupRow(
        modifier = Modifier.padding(bottom = 16.dp),
        pos = Pos.SINGLE,
        false
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Preview cards are display-only, and their state may be null.
                if(!isPreview){
                    RadioButton(
                        selected = state?.value == invoiceSetting,
                        onClick = { state?.value = invoiceSetting },
                        colors = RadioButtonDefaults.colors(
                            selectedColor = ComposeTheme.colors.formsRadioFillActiveDefaultColor,
                            unselectedColor = ComposeTheme.colors.formsRadioFillStrokeDefaultColor
                        ),
                    )
                }
                // A payment method with no mapped resource shows empty text. In preview there is
                // no radio button, so fixed padding takes over its spacing.
                Text(getPaymentMethodRes(invoiceSetting.paymentMethod)?.let { cmsString(it) } ?: "",
                    modifier = Modifier.padding(
                        start = if (isPreview){
                            16.dp
                        }else{
                            0.dp
                        },
                        top = if (isPreview){
                            12.dp
                        }else{
                            0.dp
                        },
                        bottom = if (isPreview){
                            12.dp
                        }else{
                            0.dp
                        }
                    ),
                    style = ComposeTheme.typography.body1)
            }
            Box(modifier = Modifier.fillMaxWidth()
                .padding(start = 16.dp)
                .height(1.dp)
                .background(ComposeTheme.colors.backgroundColor)
            )
            // A confidential flag hides the address even when one is present. A null flag counts
            // as not confidential, and a null address shows the fallback text.
            Text(if(invoiceSetting.isAddressConfidential == true)cmsString(R.string.invoices_settings_alert_confidential_address)
                else invoiceSetting.address ?: cmsString(R.string.invoices_settings_card_no_adress),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 12.dp),
                style = ComposeTheme.typography.body1)

            Box(modifier = Modifier.fillMaxWidth()
                .padding(start = 16.dp)
                .height(1.dp)
                .background(ComposeTheme.colors.backgroundColor)
            )
            // With null subscriptions, the heading and rows are skipped. An empty list still shows
            // the heading with no rows.
            invoiceSetting.subscriptions?.let {
                Text(cmsString(R.string.invoice_settings_merge_section_content),
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 8.dp),
                    style = ComposeTheme.typography.body1)
                it.forEach {
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, bottom = 4.dp)
                            .background(ComposeTheme.colors.zebraRowColor)
                    ) {

                        // Each subscription is shown through its toString.
                        Text(
                            "$it",
                            modifier = Modifier.padding(start = 4.dp, top = 4.dp, bottom = 4.dp),
                            style = ComposeTheme.typography.body1)

                    }
                }
                Spacer(Modifier.height(12.dp))
            }
        }

    }
}
