/*
 * Shows a screen that lists closed invoice settings for reopening. The stateful composable
 * collects the view model's flow and passes the current Data value to a stateless composable. That
 * composable renders a title and description, then a spinner while loading or one card per setting
 * on success, and always ends with a note. Cards for settings with a transaction in progress show
 * an info banner and ignore taps.
 */
package com.fennerel.app.views.reopen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose
import com.fennerel.commonUI.views.compose_components.CardHeaderComponent
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.ListCard
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.repository.utils.Data

@Composable
fun ReopenContent(viewModel: ReopenViewModel, onClickInvoice: (InvoiceSetting) -> Unit) {
    // Until the flow emits, the state holds Data.loading(), so the first frame shows the spinner
    // rather than an empty list.
    val closedInvoiceSettings = viewModel.closedInvoiceSettings.collectAsState(Data.loading())
    // Only the plain Data value is passed on, so _ReopenContent can be driven with any Data
    // without a view model.
    _ReopenContent(closedInvoiceSettings.value, onClickInvoice)
}

@Composable
fun _ReopenContent(closedInvoices: Data<List<InvoiceSetting>>, onClickInvoice: (InvoiceSetting) -> Unit) {
    FadeAnimatedVisibility(visible = true) {
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            item { Text(text = cmsString(R.string.reopen_invoices_title), style = MaterialTheme.typography.titleLarge) }
            item { Text(text = cmsString(R.string.reopen_invoices_desc)) }

            // Only loading and success add items here; any other state leaves just the title,
            // description and closing note.
            if (closedInvoices.isLoading()) {
                item { Box(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() } }
            } else if (closedInvoices.isSuccess()) {
                // The card title counts from one, so the setting at index 0 is labelled with the
                // invoice title followed by 1.
                closedInvoices.requireSuccess().forEachIndexed { index, setting ->
                    val subscriptionText = setting.subscriptions?.joinToString(separator = "\n")

                    item {
                        // Taps on a setting whose transaction is already processing are swallowed,
                        // so onClickInvoice only sees settings that can be reopened.
                        ListCard(
                            false,
                            onClick = { if (setting.isProcessingTransaction.not()) onClickInvoice(setting) },
                            content = {
                                Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                    CardHeaderComponent(title = "${cmsString(R.string.invoice_navigation_title)} ${index + 1}", subtitle = subscriptionText, startIconRes = R.drawable.ic_invoice)
                                    // The banner appears under the same condition that disables
                                    // the tap, which tells the user why the card does nothing.
                                    if (setting.isProcessingTransaction) {
                                        AlertBannerCompose(modifier = Modifier.padding(top = 16.dp), type = AlertBannerType.INFO_SECONDARY, text = cmsString(R.string.reopen_info_already_requested))
                                    }
                                }
                            }
                        )
                    }
                }
            }

            // This item sits outside the state branches, so the note is shown in every state.
            item { Text(text = cmsString(R.string.reopen_note), style = MaterialTheme.typography.labelSmall) }
        }
    }
}

@Preview
@Composable
fun Preview() {
    // The preview uses the stateful entry point, so it starts on the loading spinner and then
    // renders whatever the view model from viewModel() emits.
    ReopenContent(viewModel = viewModel(), onClickInvoice = {})
}
