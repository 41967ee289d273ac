/*
 * Shows a selectable list of invoices with a checkbox each, adds up the amounts of the checked
 * ones, and passes the checked invoices to a callback once that total reaches a minimum read from
 * a resource string. The public entry point holds the saveable list of invoice and checked-flag
 * pairs and hands it to the inner composable. The inner composable draws the cards, writes toggles
 * back into that state, and recomputes the total on each recomposition. A null or empty list shows
 * a no-data card instead of the list and button.
 */
package com.fennerel.app.views.home.invoice.installment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.app.views.home.invoice.adapter.getInvoiceTypeTitle
import com.fennerel.app.views.home.invoice.adapter.getStatusTextId
import com.fennerel.commonCore.extensions.DecimalTail
import com.fennerel.commonCore.extensions.toString
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.Subtitle1Text
import com.fennerel.commonUI.views.compose_components.Subtitle2Text
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.Invoice
import com.fennerel.domain.alert_banner.AlertBannerType

/**
 * Owns the selection state so it survives configuration changes, while the inner composable only
 * reads and replaces it.
 */
@Composable
fun InstallmentInvoicesContent(
    list: List<Invoice>?,
    onClick: (List<Invoice>) -> Unit,
) {
    // Checked flags are seeded from the list, index for index, all unchecked.
    // A different list passed in reseeds them, and a null list leaves the state null.
    val invoicesWithCheckedStates = rememberSaveable(list) {
        mutableStateOf<List<Pair<Invoice, Boolean>>?>(list?.map { it to false })
    }
    // The inner composable draws from both arguments: `list` drives the cards, and the state
    // drives the checkboxes and the total, so the two must line up index for index.
    _InstallmentInvoicesContent(list, onClick, invoicesWithCheckedStates)
}

/**
 * Renders either the selectable list or the empty card, using complementary visibility conditions
 * so at most one of them is shown.
 */
@Composable
fun _InstallmentInvoicesContent(
    list: List<Invoice>?,
    onClick: (List<Invoice>) -> Unit,
    invoicesWithCheckedStates: MutableState<List<Pair<Invoice, Boolean>>?>,
) {
    // The selection view appears only for a non-null, non-empty list, the exact opposite of the
    // condition on the empty card below.
    FadeAnimatedVisibility(list != null && list.isNotEmpty()) {
        // Starts at zero on every recomposition and is refilled from the checked pairs further
        // down, so it always reflects the current selection.
        var sum: Double = 0.0
        // The resource text must parse as an integer, because `toInt` throws on anything else.
        val minimumAmount = cmsString(R.string.installmentplan_minimum_amount).toInt()
        // The Box stacks the scrolling column and the bottom-aligned button, so the button floats
        // over the end of the list.
        Box(contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                GroupRow(
                    Modifier.padding(top = 16.dp, bottom = 16.dp),
                    Pos.SINGLE,
                ) {
                    Subtitle2Text(
                        text = cmsString(R.string.installmentplan_select_invoices_box_title)
                    )
                }
                AlertBannerCompose(
                    type = AlertBannerType.INFO,
                    text = cmsString(R.string.installmentplan_select_invoices_invoice_alert_minimumcost_android, minimumAmount)
                )
                HeaderText(
                    text = cmsString(R.string.installmentplan_select_invoices_header),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                )
                // Each invoice becomes a stack of grouped rows: a checkbox header, then status,
                // due date, amount and a bottom row with the ocr value.
                list?.forEachIndexed { i, invoice ->
                    // Show the amount left to pay when positive, otherwise the invoiced amount
                    val amount = if (invoice.toPayAmount != null && invoice.toPayAmount!! > 0.0) {
                        invoice.toPayAmount
                    } else {
                        invoice.invoicedAmount
                    }
                    // Clicking anywhere in this header row flips the flag at index i.
                    GroupRow(Modifier, Pos.TOP, false) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Assigning a new list, rather than changing a pair in place,
                                    // is what makes the state change visible and triggers a
                                    // recomposition; all other pairs are copied unchanged.
                                    invoicesWithCheckedStates.value =
                                        invoicesWithCheckedStates.value?.mapIndexed { index, pair ->
                                            if (index == i) pair.first to !pair.second
                                            else pair.first to pair.second
                                        }
                                }
                        ) {
                            // Reads the flag by position i, which relies on the state holding one
                            // pair per invoice in the same order as `list`, as seeded by the
                            // caller.
                            Checkbox(
                                checked = invoicesWithCheckedStates.value!![i].second,
                                onCheckedChange = {
                                    invoicesWithCheckedStates.value =
                                        invoicesWithCheckedStates.value?.mapIndexed { index, pair ->
                                            if (index == i) pair.first to it
                                            else pair.first to pair.second
                                        }
                                },
                                colors = CheckboxDefaults.colors(
                                    checkedColor = ComposeTheme.colors.formsToggleHandleActiveColor
                                ),
                                modifier = Modifier.padding(2.dp)
                            )
                            // The title comes from the invoice type, so several cards can share
                            // the same heading.
                            Subtitle1Text(
                                text = cmsString(invoice.invoiceType.getInvoiceTypeTitle()),
                                modifier = Modifier.align(Alignment.CenterVertically)
                            )
                        }
                    }

                    GroupRow(
                        pos = Pos.BETWEEN,
                    ) {
                        GroupRowContent(
                            title = cmsString(R.string.installmentplan_select_invoices_invoice_detail_status),
                            value = cmsString(
                                getStatusTextId(invoice.paymentStatus)
                            ),
                        )
                    }

                    GroupRow(
                        pos = Pos.BETWEEN,
                    ) {
                        GroupRowContent(
                            title = cmsString(R.string.installmentplan_select_invoices_invoice_detail_duedate),
                            value = invoice.dueDate,
                        )
                    }

                    GroupRow(
                        pos = Pos.BETWEEN,
                    ) {
                        // Shows the same amount chosen above (what is left to pay when positive,
                        // otherwise the invoiced amount) with two decimals and a lowercased
                        // currency label.
                        GroupRowContent(
                            title = cmsString(R.string.installmentplan_select_invoices_invoice_detail_amount),
                            value =
                            "${amount?.toString(2, DecimalTail.CLEAN)} ${cmsString(R.string.general_kr).lowercase()}",
                        )
                    }
                    GroupRow(
                        pos = Pos.BOTTOM,
                    ) {
                        // The ocr value is the bold title here, and the label goes in the
                        // subtitle, the reverse of the rows above.
                        GroupRowContent(
                            title = invoice.ocr,
                            subtitle = cmsString(R.string.installmentplan_select_invoices_invoice_detail_ocr),
                        )
                    }
                    Space(16)
                }
                // The extra space at the end keeps the last card from sitting under the overlaid
                // button.
                Space(84)
            }
            // Uses the same amount rule as the cards, with null counting as 0.0. For example, a
            // checked invoice with toPayAmount 0.0 and invoicedAmount 500 adds 500, and one with
            // toPayAmount 200 adds 200. The total is 700, which stays below a minimum of 1000.
            invoicesWithCheckedStates.value?.filter { it.second }?.forEach {
                sum += (if (it.first.toPayAmount != null && it.first.toPayAmount!! > 0.0)
                    it.first.toPayAmount
                else it.first.invoicedAmount) ?: 0.0
            }
            // Because `sum` is computed earlier in the same composition, `enabled` and the click
            // guard both see the current total. A total exactly equal to the minimum passes.
            FennerelComposeButton(
                text = cmsString(R.string.installmentplan_button_next_step_title),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp),
                onClick = {
                    if (minimumAmount <= sum) {
                        // The callback gets only the checked invoices, in list order. The guard
                        // above repeats the `enabled` check, so the callback cannot fire below the
                        // minimum.
                        invoicesWithCheckedStates.value
                            ?.filter { it.second }
                            ?.map { it.first }
                            ?.let { onClick(it) }
                    }
                },
                enabled = minimumAmount <= sum
            )
        }
    }
    // Shown for a null list as well as an empty one, so the user never sees a blank screen.
    FadeAnimatedVisibility(
        visible = list == null || list.isEmpty(),
    ) {
        GroupRow(
            pos = Pos.SINGLE,
        ) {
            GroupRowContent(
                title = cmsString(R.string.installmentplan_select_invoices_invoice_no_data_title),
                caption = cmsString(R.string.installmentplan_select_invoices_invoice_no_data_description),
            )
        }
    }
}
