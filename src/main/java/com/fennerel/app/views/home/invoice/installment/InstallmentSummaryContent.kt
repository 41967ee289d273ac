/*
 * Shows the summary step of an installment plan. It totals the given invoices and divides that
 * total by the chosen number of months to get a monthly cost. It also shows the one-time fee and a
 * grand total that rises when a paper slip is chosen. Two pieces of local state drive the screen:
 * the paper slip switch changes the shown total and is passed to the callback, and the terms
 * checkbox controls whether the confirm button is enabled.
 */
package com.fennerel.app.views.home.invoice.installment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonCore.extensions.DecimalTail
import com.fennerel.commonCore.extensions.toString
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.SubtitlePlacement
import com.fennerel.commonUI.views.compose_components.SwitchGroupRowContent
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.Invoice

import java.util.Locale

@Composable
internal fun InstallmentSummaryContent(invoices: List<Invoice>, selectedMonth: Int, onClick: (paperSlip: Boolean) -> Unit) {
    // Passes all arguments straight through, so callers outside the module reach the same UI
    // through this internal entry point.
    _InstallmentSummaryContent(invoices, selectedMonth, onClick)
}

@Composable
fun _InstallmentSummaryContent(invoices: List<Invoice>, selectedMonth: Int, onClick: (paperSlip: Boolean) -> Unit) {
    // Use the remaining amount to pay when positive, otherwise the invoiced amount
    val invoicesTotalSum = invoices.sumOf {
        // A positive toPayAmount wins; zero, negative or null falls back to invoicedAmount, and
        // null there counts as 0. For example, toPayAmount 0 with invoicedAmount 500 adds 500,
        // while toPayAmount 200 adds 200.
        if (it.toPayAmount != null && it.toPayAmount!! > 0) {
            it.toPayAmount ?: 0.0
        } else {
            it.invoicedAmount ?: 0.0
        }
    }

    // With a total of 1200 and selectedMonth 3 this gives 400. A selectedMonth of 0 makes the
    // Double division yield Infinity, or NaN when the total is also 0.
    val monthlyCost = (invoicesTotalSum / selectedMonth).toString(2, tail = DecimalTail.CLEAN)
    val amountOfInvoices = invoices.size

    // Lowercasing with Locale.ROOT keeps the unit text the same whatever the device language is.
    val crown = cmsString(R.string.general_kr).lowercase(Locale.ROOT)

    // rememberSaveable keeps the paper slip choice across configuration changes. The terms
    // checkbox below uses plain remember, so it resets to unchecked on recreation.
    val paperSlipState = rememberSaveable { mutableStateOf(false) }
    // The same fee string is shown as text in the fee row. parseInt throws NumberFormatException
    // if that string is not a plain integer, so the string must stay numeric.
    val feeValue = Integer.parseInt(cmsString(R.string.installmentplan_installment_fee))
    val termsState = remember { mutableStateOf(false) }
    // Paper slip fee charged per month
    val extraFeeMonth = 60

    // A Box lets the confirm button sit over the bottom edge of the scrolling column instead of
    // scrolling with it.
    Box {
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .verticalScroll(rememberScrollState()),
            Arrangement.Top,
            Alignment.Start
        ) {
            HeaderText(
                text = cmsString(R.string.installmentplan_summary_header),
                modifier = Modifier.padding(start = 16.dp, top = 32.dp, bottom = 16.dp)
            )

            GroupRow(
                modifier = Modifier.padding(bottom = 16.dp),
                pos = Pos.SINGLE
            ) {
                GroupRowContent(
                    title = cmsString(R.string.installmentplan_summary_monthly_cost),
                    subtitle = "$selectedMonth ${cmsString(R.string.installmentplan_months)} ${cmsString(R.string.installmentplan_summary_part)}",
                    subtitlePlacement = SubtitlePlacement.BOTTOM,
                    value = "$monthlyCost ${cmsString(R.string.general_kr_month)}"
                )
            }

            GroupRow(pos = Pos.TOP) {
                GroupRowContent(
                    title = cmsString(R.string.installmentplan_summary_invoices_cost),
                    subtitle = cmsString(R.string.installmentplan_summary_invoices_included_android, amountOfInvoices),
                    subtitlePlacement = SubtitlePlacement.BOTTOM,
                    value = "${invoicesTotalSum.toString(2, tail = DecimalTail.CLEAN)} $crown"
                )
            }

            GroupRow(pos = Pos.BOTTOM) {
                GroupRowContent(
                    title = cmsString(R.string.installmentplan_summary_installment_fee),
                    subtitle = cmsString(R.string.installmentplan_summary_one_time_pay),
                    subtitlePlacement = SubtitlePlacement.BOTTOM,
                    value = "${cmsString(R.string.installmentplan_installment_fee)} $crown"
                )
            }
            GroupRow(
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                pos = Pos.SINGLE
            ) {
                // Toggling this switch writes paperSlipState, which recomposes the total row below
                // and changes the value later sent through onClick.
                SwitchGroupRowContent(
                    text = cmsString(R.string.installmentplan_summary_pay_slip),
                    bodyText = cmsString(R.string.installmentplan_summary_pay_slip_info),
                    checkedState = paperSlipState
                )
            }

            GroupRow(
                modifier = Modifier.padding(bottom = 16.dp),
                pos = Pos.SINGLE
            ) {
                // The total is the invoice sum plus the one-time fee, plus 60 per month when a
                // paper slip is chosen. With a sum of 1200, a fee of 100 and 3 months, this gives
                // 1480 with the slip and 1300 without it.
                GroupRowContent(
                    title = cmsString(R.string.installmentplan_summary_total_costs),
                    value = if (paperSlipState.value) {
                        "${(invoicesTotalSum + feeValue + extraFeeMonth * selectedMonth)
                            .toString(2, tail = DecimalTail.CLEAN)} $crown"
                    } else {
                        "${(invoicesTotalSum + feeValue).toString(2, tail = DecimalTail.CLEAN)} $crown"
                    }

                )
            }
            GroupRow(
                modifier = Modifier.padding(bottom = 16.dp),
                pos = Pos.SINGLE,
                false
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    // Checking the box sets termsState, and only then is the confirm button
                    // enabled.
                    Checkbox(
                        checked = termsState.value,
                        onCheckedChange = { termsState.value = it },
                        colors = CheckboxDefaults.colors(
                            checkedColor = ComposeTheme.colors.formsToggleHandleActiveColor
                        )
                    )
                    BodyText(
                        text = cmsString(R.string.installmentplan_summary_terms),
                        modifier = Modifier.padding(top = 16.dp, end = 16.dp, bottom = 16.dp)
                    )
                }
            }
            // Padding at the end of the scroll lets the last row move clear of the button overlaid
            // at the bottom.
            Space(size = 64)
        }
        // The lambda reads paperSlipState at click time, so the callback receives the switch
        // position current when the user confirms.
        FennerelComposeButton(
            text = cmsString(R.string.installmentplan_summary_button_title),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            onClick = { onClick(paperSlipState.value) },
            enabled = termsState.value
        )
    }
}

@Composable
@Preview
fun preview() {
    // An empty invoice list with 2 months gives a zero total and a zero monthly cost, so the
    // layout can render without data.
    InstallmentSummaryContent(arrayListOf(), 2, {})
}
