/*
 * Renders a refund screen where the user confirms a contact e-mail and phone number and picks a
 * refund payment method. RefundSelectPaymentMethod collects the view model's flows and keeps the
 * field text in saveable local state, prefilled from the account's contact info. It passes
 * everything down to a wrapper that stacks the scrollable form under a bottom-aligned button, and
 * that button's click sends the current e-mail, phone and name to verifyEmailAndPhone.
 * RadioButtonsBlock writes each chosen method into both local Compose state and
 * viewModel.checkedItem, so the view model holds the latest selection.
 */
package com.fennerel.app.views.home.invoice.refund

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.ErrorState
import com.fennerel.commonUI.views.compose_components.LazyColumnCategory
import com.fennerel.commonUI.views.compose_components.OutLinedTextField
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.domain.account.ContactInfo

@Composable
fun RefundSelectPaymentMethod(viewModel: RefundSelectPaymentMethodViewModel) {
    // Each flow starts as null (false for loading) until its first emission, so the first frame
    // sees no state, no contact info and no errors.
    val state = viewModel.state.collectAsState(null)
    val errorEmailState = viewModel.errorEmailState.collectAsState(null)
    val errorPhoneState = viewModel.errorPhoneState.collectAsState(null)
    val isLoading = viewModel.isLoading.collectAsState(false)
    val accountInfo = viewModel.accountInfo.collectAsState(null)
    // Field text lives here rather than in the view model, and rememberSaveable keeps it across
    // configuration changes; each field starts empty until the prefill runs.
    val emailState = rememberSaveable { mutableStateOf("") }
    val phoneNumberState = rememberSaveable { mutableStateOf("") }
    val nameState = rememberSaveable { mutableStateOf("") }

    // Prefill the fields from the account's contact info whenever it changes
    LaunchedEffect(accountInfo.value) {
        // A null contact info leaves the fields as they are. Otherwise each null member becomes
        // empty text; for example, an account with no e-mail but a phone fills only the phone
        // field. A later change of accountInfo overwrites whatever the user typed.
        accountInfo.value?.let { contactInfo ->
            emailState.value = contactInfo.email ?: ""
            phoneNumberState.value = contactInfo.phone ?: ""
            nameState.value = contactInfo.name ?: ""
        }
    }

    // Until the view model emits a State, the screen draws nothing, not even the submit button.
    state.value?.let {
        // Both input callbacks call resetFieldsState before storing the new text, so every edit
        // goes through the view model first. The stored text then flows back in as email and
        // phone.
        RefundSelectPaymentMethodContentWrapper(
            state = it,
            accountInfoState = accountInfo.value,
            email = emailState.value,
            phone = phoneNumberState.value,
            onEmailInputChanged = { email ->
                viewModel.resetFieldsState()
                emailState.value = email
            },
            onPhoneInputChanged = { phone ->
                viewModel.resetFieldsState()
                phoneNumberState.value = phone
            },
            viewModel = viewModel,
            isLoading = isLoading.value,
            errorEmailState = errorEmailState.value,
            errorPhoneState = errorPhoneState.value
        ) {
            // Submits the saved field values, which the fields show; nameState is only ever set
            // by the prefill, since no input edits it.
            viewModel.verifyEmailAndPhone(emailState.value, phoneNumberState.value, nameState.value)
        }
    }
}

/**
 * Lays out the form as one column: a section title, the e-mail and phone fields with their
 * captions and error states, then the payment method title and the radio options. The column
 * scrolls and pads 16 dp on every side. Field text is controlled by the caller, so an edit only
 * appears once the caller stores it and recomposes.
 */
@Composable
fun refundSelectPaymentMethodContent(
    state: RefundSelectPaymentMethodViewModel.State,
    accountInfoState: ContactInfo?,
    errorEmailState: ErrorState?,
    errorPhoneState: ErrorState?,
    email: String,
    phone: String,
    onEmailInputChanged: (String) -> Unit,
    onPhoneInputChanged: (String) -> Unit,
    viewModel: RefundSelectPaymentMethodViewModel
) = Column(
    modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .padding(16.dp)
) {
    Text(
        text = state.refund_method_contact_info_section_title,
        color = ComposeTheme.colors.primaryBodyColor,
        style = ComposeTheme.typography.body1_bold
    )
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(20.dp)
    )
    Text(
        text = state.refund_method_email_input_text,
        color = ComposeTheme.colors.primaryBodyColor,
        style = ComposeTheme.typography.caption1
    )
    // The field shows the stored e-mail as is, so clearing it leaves it empty.
    OutLinedTextField(
        errorState = errorEmailState,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email
        ),
        label = state.emailPlaceholder,
        // Shows the stored e-mail, which the prefill sets from the account
        value = email,
        onInputChanged = onEmailInputChanged,
    )
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(12.dp)
    )
    Text(
        text = state.refund_method_phone_input_text,
        color = ComposeTheme.colors.primaryBodyColor,
        style = ComposeTheme.typography.caption1
    )
    // Follows the same pattern as the e-mail field, with a phone keyboard and the phone error
    // state.
    OutLinedTextField(
        errorState = errorPhoneState,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone
        ),
        label = state.phoneNumberPlaceholder,
        // Shows the stored phone number, which the prefill sets from the account
        value = phone,
        onInputChanged = onPhoneInputChanged,
    )
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp)
    )
    Text(
        text = state.refund_method_payment_method_section_title,
        color = ComposeTheme.colors.primaryBodyColor,
        style = ComposeTheme.typography.caption1
    )
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(16.dp)
    )
    // The radio block reads and writes the view model directly rather than taking callbacks like
    // the text fields.
    RadioButtonsBlock(viewModel = viewModel)
}

/**
 * Overlays the submit button on the form. In a Box, later children draw on top, so the button sits
 * over the column's lower edge, aligned bottom centre with 16 dp padding. onClick is the caller's
 * submit action, and isLoading is forwarded to the button.
 */
@Composable
fun RefundSelectPaymentMethodContentWrapper(
    state: RefundSelectPaymentMethodViewModel.State,
    accountInfoState: ContactInfo?,
    errorEmailState: ErrorState?,
    errorPhoneState: ErrorState?,
    isLoading: Boolean,
    email: String,
    phone: String,
    onEmailInputChanged: (String) -> Unit,
    onPhoneInputChanged: (String) -> Unit,
    viewModel: RefundSelectPaymentMethodViewModel,
    onClick: () -> Unit,
) = Box {
    Column {
        refundSelectPaymentMethodContent(
            state = state,
            accountInfoState = accountInfoState,
            errorEmailState = errorEmailState,
            errorPhoneState = errorPhoneState,
            email = email,
            phone = phone,
            onEmailInputChanged = onEmailInputChanged,
            onPhoneInputChanged = onPhoneInputChanged,
            viewModel = viewModel,
        )
    }
    FennerelComposeButton(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(16.dp),
        text = state.refund_method_next_step,
        style = ButtonStyle.FennerelButtonFilledPurple,
        onClick = onClick,
        isLoading = isLoading
    )
}

/**
 * Draws one selectable card per RefundPaymentMethod value, in enum order. Each call to
 * LazyColumnCategory gets the item's index, the total count and a callback whose shape is used for
 * the card.
 */
@Composable
fun RadioButtonsBlock(viewModel: RefundSelectPaymentMethodViewModel) {
    // Seeded from viewModel.checkedItem only once, because remember has no key, so later writes to
    // checkedItem from elsewhere are not picked up here. onChangeState updates both copies
    // together to keep them equal.
    val checkedItemState = remember {
        mutableStateOf(viewModel.checkedItem)
    }
    // The lambda reads checkedItemState.value at call time, so calling it during composition
    // subscribes each row to the selection and recomposes it on change. For example, tapping the
    // second option makes it return true for that option alone.
    val isSelectedItem: (RefundPaymentMethod) -> Boolean = remember(checkedItemState) {
        { checkedItemState.value == it }
    }
    val onChangeState: (RefundPaymentMethod) -> Unit = {
        checkedItemState.value = it
        viewModel.checkedItem = it
    }

    RefundPaymentMethod.values().forEachIndexed { index, option ->
        LazyColumnCategory(
            dividerPadding = 56.dp,
            itemCount = RefundPaymentMethod.values().size,
            index = index
        ) { shape ->
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = shape,
                backgroundColor = ComposeTheme.colors.foregroundColor
            ) {
                // The whole row is the click target and carries radio-button semantics for
                // accessibility. Tapping an option that is already selected just writes the same
                // value again.
                Row(
                    Modifier
                        .selectable(
                            selected = isSelectedItem.invoke(option),
                            onClick = { onChangeState.invoke(option) },
                            role = Role.RadioButton
                        )
                        .wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val selected = isSelectedItem.invoke(option)
                    val colors = RadioButtonDefaults.colors(
                        selectedColor = ComposeTheme.colors.formsRadioFillActiveDefaultColor,
                        unselectedColor = ComposeTheme.colors.formsRadioFillStrokeDefaultColor,
                    )
                    // onClick is null, so the button takes no input itself and only reflects
                    // selected; taps reach the row's selectable instead.
                    RadioButton(
                        selected = selected,
                        onClick = null,
                        modifier = Modifier
                            .padding(
                                horizontal = 16.dp,
                                vertical = 12.dp,
                            ),
                        colors = colors
                    )
                    // The label comes from the view model for each option and fills the rest of
                    // the row. Its 12 dp top and bottom padding matches the button's vertical
                    // padding.
                    Text(
                        text = viewModel.getStingValueFor(option),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(
                                top = 12.dp,
                                end = 12.dp,
                                bottom = 12.dp
                            ),
                        color = ComposeTheme.colors.primaryBodyColor,
                        style = ComposeTheme.typography.body1
                    )
                }
            }
        }
    }
}
