/*
 * Renders the screen where the user picks an account for an installment plan. The public
 * composable collects the view model's accounts flow and hands the resulting state to a stateless
 * composable that draws it. That composable chooses what to show from the state: the account list
 * with an info card and header, a loading placeholder, a warning banner when there is no data at
 * all, or an error screen. Tapping an account card passes that account's setting and its loaded
 * invoices back through the onClick callback.
 */
package com.fennerel.app.views.home.invoice.installment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.Invoice
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.repository.utils.Data

/**
 * Entry point that takes the view model; the drawing itself lives in _InstallmentAccountsContent,
 * which receives plain state so it can be driven without a view model.
 */
@Composable
fun InstallmentAccountsContent(
    viewModel: InstallmentAccountsViewModel,
    onClick: (InvoiceSetting?, List<Invoice>?) -> Unit,
) {
    // Data.loading() is the initial value, so the loading placeholder shows until the flow emits
    // its first value.
    val data by viewModel.accountsFlow.collectAsState(Data.loading())
    _InstallmentAccountsContent(
        data = data,
        onClick = onClick,
    )
}

/**
 * Takes the accounts state, which may be null, and switches between list, loading, empty and error
 * views from it without holding any state of its own.
 */
@Composable
fun _InstallmentAccountsContent(
    data: Data<List<InstallmentAccountsViewModel.InvoiceAccountsContent>>?,
    onClick: (InvoiceSetting?, List<Invoice>?) -> Unit,
) {
    // The account list is shown once the first account's invoices have loaded
    val invoices = data?.data?.first()?.invoices
    val accountSettings = data?.data

    // Only the first account's invoices decide visibility, so later accounts can still be loading
    // or failed when the list appears; their invoice counts then fall back to an empty value.
    FadeAnimatedVisibility(invoices != null && invoices.isSuccess) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = 16.dp,
                    vertical = 0.dp
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Info card at the top of the list, drawn as a single standalone group row with a
            // header and body text.
            GroupRow(
                modifier = Modifier.padding(
                    top = 16.dp,
                    bottom = 16.dp
                ),
                pos = Pos.SINGLE,
            ) {
                BodyText(cmsString(id = R.string.installmentplan_select_account_info_header_android))
                Space(16)
                BodyText(cmsString(id = R.string.installmentplan_select_account_info_body_android))
            }

            HeaderText(
                text = cmsString(id = R.string.installmentplan_select_account_header),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    bottom = 16.dp
                )
            )

            // Each account becomes one clickable card built from three stacked group rows (TOP,
            // BETWEEN, BOTTOM), so the rows join into one rounded block.
            accountSettings?.forEach { setting ->
                Column(
                    modifier = Modifier.clickable { onClick(setting.account, setting.invoices.data) },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    GroupRow(
                        pos = Pos.TOP
                    ) {
                        // Falls back to a "no address" text when the account or its address is
                        // null.
                        GroupRowContent(
                            title = setting.account?.address
                                ?: cmsString(id = R.string.invoices_settings_card_no_adress)
                        )
                    }

                    GroupRow(
                        pos = Pos.BETWEEN
                    ) {
                        // Shows the invoice count through a formatted string; for example, three
                        // loaded invoices pass "3" as the argument, while missing invoice data
                        // leaves the value empty.
                        GroupRowContent(
                            title = cmsString(id = R.string.installmentplan_select_account_detail_invoices),
                            value = setting.invoices.data?.size?.let { size ->
                                cmsString(
                                    id = R.string.installmentplan_number_items_android,
                                    size.toString()
                                )
                            } ?: ""
                        )
                    }

                    GroupRow(
                        pos = Pos.BOTTOM
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            BodyText(cmsString(id = R.string.installmentplan_select_account_detail_contents))
                            Space(16)
                            // Each subscription string becomes its own shaded row; when the
                            // account or its subscription list is null, only the heading above is
                            // shown.
                            setting.account?.subscriptions?.forEach { oper ->
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = 4.dp)
                                        .clip(RoundedCornerShape(4.dp))
                                        .background(ComposeTheme.colors.zebraRowColor),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Text(
                                        text = oper,
                                        modifier = Modifier.padding(4.dp),
                                        style = ComposeTheme.typography.body2
                                    )
                                }
                            }
                        }
                    }
                }
                // Gap after each account card, so consecutive cards stay visually separate.
                Space(16)
            }

        }
    }

    // Declared as a separate sibling of the list, so its visibility depends only on the loading
    // flag and not on the list's condition.
    FadeAnimatedVisibility(data != null && data.isLoading) {
        InstallmentAccountsLoading()
    }

    // Null state means there are no accounts to show; this banner appears and disappears without
    // the fade animation used by the other states.
    if (data == null) {
        AlertBannerCompose(
            modifier = Modifier.padding(16.dp),
            type = AlertBannerType.WARNING_SECONDARY,
            text = cmsString(id = R.string.installmentplan_select_account_no_accounts),
        )
    }

    // Shown whenever the top-level state reports an error, no matter what the individual accounts'
    // invoices contain.
    FadeAnimatedVisibility(data != null && data.isError) {
        ErrorScreen(
            showImage = false,
            header = cmsString(id = R.string.invoices_overview_unable_to_load_search_invoice_android),
            buttonText = cmsString(id = R.string.invoices_search_error_button)
        )
    }

}
