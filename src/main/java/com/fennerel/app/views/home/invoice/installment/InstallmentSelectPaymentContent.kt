/*
 * Shows an installment-plan choice screen with one radio row for each month count, showing the
 * summed invoice total and the per-month share, and a bottom button that reports the chosen month
 * count. The public entry point keeps the selection in saveable state and passes both the value
 * and its setter to a stateless variant. That variant computes the total once and hands it to
 * every row. The button stays disabled until a choice exists, so onClick only receives a selected
 * month count.
 */
package com.fennerel.app.views.home.invoice.installment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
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
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.Subtitle1Text
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.Invoice

@Composable
fun InstallmentSelectPaymentContent(
    invoices: List<Invoice>,
    onClick: (Int) -> Unit
) {
    // The offered month counts are fixed at 2 and 3, so the per-month division in each row never
    // divides by zero.
    val radioOptions = listOf(2, 3)
    // Starts with no selection and, being saveable, keeps the choice across configuration changes;
    // destructuring yields the current value and its setter.
    val (selectedOption, onOptionSelected) = rememberSaveable { mutableStateOf<Int?>(null) }
    // Passing the state in from outside keeps the inner composable free of remembered state, so it
    // draws purely from its arguments.
    _InstallmentSelectPaymentContent(
        invoices,
        onClick,
        radioOptions,
        selectedOption,
        onOptionSelected,
    )
}

@Composable
fun _InstallmentSelectPaymentContent(
    invoices: List<Invoice>,
    onClick: (Int) -> Unit,
    radioOptions: List<Int>,
    selectedOption: Int?,
    onOptionSelected: (Int) -> Unit
) {
    // Use the outstanding amount when positive, otherwise fall back to the invoiced amount
    val totalAmount = invoices.sumOf { invoice ->
        invoice.toPayAmount.takeIf { it != null && it > 0 } ?: invoice.invoicedAmount ?: 0.0
    }

    // The Box lets the button sit aligned to the bottom over the option column instead of
    // following it.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each option gets its own row, and at most one row is marked selected because it is
            // compared against the single held value.
            radioOptions.forEach { option ->
                val isSelected = selectedOption == option
                RowWithRadioButton(
                    month = option,
                    selected = isSelected,
                    onSelect = { onOptionSelected(option) },
                    totalAmount = totalAmount
                )
            }
        }

        // Enabled only once an option is picked. The let guard also skips the callback if the
        // value is null.
        FennerelComposeButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            text = cmsString(R.string.installmentplan_select_payment_button_title),
            enabled = selectedOption != null,
            onClick = {
                selectedOption?.let {
                    onClick(it)
                }
            }
        )
    }
}

/**
 * Shows one month-count option. For a total of 3000 and month 3, the right side reads 1000 per
 * month.
 */
@Composable
fun RowWithRadioButton(
    month: Int,
    selected: Boolean,
    onSelect: () -> Unit,
    totalAmount: Double
) {
    GroupRow(
        Modifier.padding(bottom = 16.dp),
        Pos.SINGLE,
        false
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(
                selected = selected,
                onClick = onSelect,
                colors = RadioButtonDefaults.colors(selectedColor = ComposeTheme.colors.formsToggleHandleActiveColor),
            )

            // Weight 1f makes this column take the free width, pushing the per-month amount to the
            // row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Subtitle1Text(
                    text = "$month ${cmsString(R.string.installmentplan_months)}",
                    modifier = Modifier.padding(top = 16.dp, bottom = 2.dp)
                )
                BodyText(
                    text = "${cmsString(R.string.installmentplan_select_payment_total)} ${totalAmount.toString(2, DecimalTail.CLEAN)} ${cmsString(R.string.general_kr).lowercase()}",
                    modifier = Modifier.padding(top = 2.dp, bottom = 16.dp)
                )
            }

            // The per-month amount is the shared total divided by this row's month count, with no
            // rounding before formatting.
            Subtitle1Text(
                text = "${(totalAmount / month).toString(2, DecimalTail.CLEAN)} ${
                    cmsString(
                        R.string.general_kr_month
                    )
                }",
                modifier = Modifier.padding(end = 16.dp)
            )
        }
    }
}

@Preview
@Composable
fun Preview() {
    // An empty invoice list gives a total of 0, and with nothing selected the button renders
    // disabled.
    InstallmentSelectPaymentContent(emptyList()) {}
}
