/*
 * Renders the refund bank-account form: a bank picker card with an optional error row, clearing
 * and account number fields, a save-details checkbox and a bottom button. Screen text, the
 * selected bank, a saved account, loading flags and error states come from the view model's flows,
 * collected as Compose state. Typed numbers, the checkbox and a prefill flag live in
 * rememberSaveable locals so they survive recreation. User actions go back through
 * selectBankClicked, resetFieldsState on each edit, and nextClicked with the bank, both numbers
 * and the checkbox value. Nothing is drawn until the state flow emits a non-null State.
 */
package com.fennerel.app.views.home.invoice.refund

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.LazyColumnCategory
import com.fennerel.commonUI.views.compose_components.OutLinedTextField
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton

/**
 * Stateless apart from the saveable locals below; all business decisions are delegated to the view
 * model, this function only maps its flows to widgets and forwards clicks.
 */
@Composable
fun RefundFillAccountContent(viewModel: RefundFillAccountViewModel)
{
    // Holds the screen's strings; with initial null the whole form stays blank until the first
    // emission, because everything is drawn inside state?.let.
    val state: RefundFillAccountViewModel.State? by viewModel.state.collectAsState(initial = null)
    // The selected bank; null shows the placeholder text in the picker card and keeps the bottom
    // button disabled.
    val bankState by viewModel.bankState.collectAsState(initial = null)
    // Read only by the one-time prefill block below; later changes do not touch the fields once
    // isPrefilled is set.
    val bankAccount by viewModel.bankAccount.collectAsState(initial = null)
    val isLoading by viewModel.isLoading.collectAsState(false)
    val isLoadingButton by viewModel.isLoadingButton.collectAsState(false)
    // Drives the error row under the bank card, while the two field-specific error states are
    // handed to the matching text fields.
    val errorState by viewModel.errorState.collectAsState(null)
    val errorStateClearingNumber by viewModel.errorStateClearingNumber.collectAsState(null)
    val errorStateAccountNumber by viewModel.errorStateAccountNumber.collectAsState(null)
    // rememberSaveable keeps typed text across configuration changes and saved-state restore; both
    // fields start empty so the prefill can tell they are untouched.
    var clearingNumber by rememberSaveable { mutableStateOf("") }
    var accountNumber by rememberSaveable { mutableStateOf("") }
    // Kept as a MutableState object rather than a delegate, so reads and writes go through .value,
    // including the value passed to nextClicked.
    val isChecked = rememberSaveable { mutableStateOf(false) }
    // Saved alongside the fields so that after recreation the prefill does not run again and
    // refill a field the user had cleared.
    var isPrefilled by rememberSaveable { mutableStateOf(false) }

    // Prefill empty fields once from the saved bank account
    bankAccount?.let { account ->
        if (!isPrefilled) {
            // Set before copying, so any later recomposition or new bankAccount emission skips
            // this block.
            isPrefilled = true
            // Only empty fields are filled, so restored or typed text wins: with clearingNumber
            // already "1234" and accountNumber empty, only the account number is taken from the
            // saved account.
            if (clearingNumber.isEmpty()) {
                clearingNumber = account.clearingNumber
            }
            if (accountNumber.isEmpty()) {
                accountNumber = account.accountNumber
            }
        }
    }

    // The Box lets the button align to the bottom and draw over the scrolling column instead of
    // following it in the flow.
    state?.let {s ->
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Scrollable so the fields stay reachable when the keyboard or a small screen shortens
            // the viewport.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier,
                    text = s.refund_bank_account_select_bank_section_title,
                    color = ComposeTheme.colors.primaryBodyColor,
                    style = ComposeTheme.typography.body1_bold,
                )
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp))
                // The item count decides the card's shape: one item when the error message is null
                // or empty, two when present, so the bank card is shaped as the top of a pair
                // joined to the error row.
                LazyColumnCategory(
                    itemCount =  if (errorState?.errorMessage.isNullOrEmpty()) 1 else 2,
                    index = 0
                ) { shape ->
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { viewModel.selectBankClicked() },
                        shape = shape,
                        backgroundColor = ComposeTheme.colors.foregroundColor
                    ) {
                        // Row layout: bank icon, bank name or placeholder, a flexible gap, then a
                        // spinner or chevron at the end.
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_icon_bank),
                                contentDescription = ""
                            )
                            // The placeholder text is used only when the name is null, while the
                            // secondary colour is chosen for a null or empty name.
                            Text(
                                modifier = Modifier
                                    .padding(horizontal = 8.dp),
                                text = bankState?.name
                                    ?: s.refund_bank_account_select_bank_placeholder,
                                color = if (bankState?.name.isNullOrEmpty()) ComposeTheme.colors.secondaryBodyColor else ComposeTheme.colors.primaryBodyColor,
                                style = ComposeTheme.typography.body1
                            )
                            // The weighted spacer takes all leftover width, pushing the trailing
                            // spinner or chevron to the card's end.
                            Spacer(
                                modifier = Modifier.weight(1f),
                            )
                            // While the bank lookup is loading, a small spinner replaces the
                            // chevron; the card stays clickable either way.
                            if (isLoading) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(15.dp),
                                    color = Color.Gray,
                                    strokeWidth = 2.dp
                                )
                            } else {
                                Image(
                                    painter = painterResource(id = R.drawable.chevron_right),
                                    contentDescription = ""
                                )
                            }
                        }
                    }
                    // Drawn only when a message exists; index 1 of 2 gives it the bottom shape of
                    // the pair started by the bank card.
                    errorState?.errorMessage?.let { message ->
                        LazyColumnCategory(
                            itemCount = 2,
                            index = 1
                        ) { errorShape ->
                            Card(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                shape = errorShape
                            ) {
                                Row(
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp, vertical = 12.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The info icon is tinted with the attention accent so it
                                    // matches the alert text colour.
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_info),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(21.dp),
                                        colorFilter = ColorFilter.tint(ComposeTheme.colors.alertPrimaryAttentionAccent)
                                    )
                                    Text(
                                        modifier = Modifier
                                            .padding(horizontal = 8.dp),
                                        text = message,
                                        color = ComposeTheme.colors.alertPrimaryAttentionContent,
                                        style = ComposeTheme.typography.body1
                                    )
                                }
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp))
                Text(
                    modifier = Modifier,
                    text = s.refund_bank_account_section_title,
                    color = ComposeTheme.colors.primaryBodyColor,
                    style = ComposeTheme.typography.subtitle1
                )
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp))
                Text(
                    modifier = Modifier,
                    text = s.refund_bank_account_clearing_number,
                    color = ComposeTheme.colors.primaryBodyColor,
                    style = ComposeTheme.typography.caption1
                )
                // The number keyboard only changes the soft keyboard layout; it does not filter
                // characters. Each edit first asks the view model to reset field states, clearing
                // any shown field error before the new text is stored.
                OutLinedTextField(
                    errorState = errorStateClearingNumber,
                    keyboardOptions= KeyboardOptions(keyboardType = KeyboardType.Number),
                    placeholder = s.refund_bank_account_clearing_number_placeholder,
                    value = clearingNumber,
                    onInputChanged = {
                        viewModel.resetFieldsState()
                        clearingNumber = it
                    }
                )
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp))
                Text(
                    modifier = Modifier,
                    text = s.refund_bank_account_account_number_placeholder,
                    color = ComposeTheme.colors.primaryBodyColor,
                    style = ComposeTheme.typography.caption1
                )
                // Same pattern as the clearing number field: reset field states, then store the
                // text that the button's enabled check and nextClicked read.
                OutLinedTextField(
                    errorState = errorStateAccountNumber,
                    keyboardOptions= KeyboardOptions(keyboardType = KeyboardType.Number),
                    placeholder = s.refund_bank_account_account_number_placeholder,
                    value = accountNumber,
                    onInputChanged = {
                        viewModel.resetFieldsState()
                        accountNumber = it
                    }
                )
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp))
                // A single-item category, so the checkbox card gets the rounded shape of a lone
                // item.
                LazyColumnCategory(
                    itemCount = 1,
                    index = 0
                ) { shape ->
                    Card(
                        modifier = Modifier
                            .fillMaxWidth(),
                        shape = shape,
                        backgroundColor = ComposeTheme.colors.foregroundColor
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 0.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The checkbox value stays local until the button is pressed, when it
                            // is passed to nextClicked as the fourth argument.
                            Checkbox(
                                checked = isChecked.value,
                                onCheckedChange = { isChecked.value = it },
                                colors = CheckboxDefaults.colors(
                                    checkedColor = ComposeTheme.colors.formsRadioFillActiveDefaultColor,
                                    uncheckedColor = ComposeTheme.colors.formsRadioFillStrokeDefaultColor,
                                    checkmarkColor = ComposeTheme.colors.onPrimaryVariantColor
                                )
                            )
                            // Stacks the main save text above a smaller secondary caption beside
                            // the checkbox.
                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    modifier = Modifier,
                                    text = s.refund_bank_account_save_info_text,
                                    color = ComposeTheme.colors.primaryBodyColor,
                                    style = ComposeTheme.typography.body1
                                )
                                Text(
                                    modifier = Modifier
                                        .padding(top = 4.dp),
                                    text = s.refund_bank_account_save_info_caption,
                                    color = ComposeTheme.colors.secondaryBodyColor,
                                    style = ComposeTheme.typography.body2
                                )
                            }
                        }
                    }
                }
            }
            // Only presence is checked here, no format or length: a selected bank with clearing
            // "1" and account "2" enables the button, while any empty field or no bank disables
            // it.
            val isButtonEnabled = bankState != null && clearingNumber.isNotEmpty() && accountNumber.isNotEmpty()
            // Aligned to the Box's bottom centre, so it overlays the column's lower edge rather
            // than scrolling with it.
            FennerelComposeButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp),
                text = s.refund_bank_account_button_text,
                style = ButtonStyle.FennerelButtonFilledPurple,
                onClick = { bankState?.let { bank -> viewModel.nextClicked(bank, clearingNumber, accountNumber, isChecked.value) } },
                isLoading = isLoadingButton,
                enabled = isButtonEnabled
            )
        }
    }
}
