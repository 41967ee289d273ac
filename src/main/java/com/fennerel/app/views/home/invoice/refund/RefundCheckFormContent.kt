/*
 * Shows the last step of a refund form, where the user reviews contact details and the chosen
 * payout (a charity or a bank account) before submitting. The view-model entry point collects five
 * flows and shows a progress view while a transition value is present. Otherwise it hands the data
 * to the charity layout or the bank layout, depending on which payout flow has emitted. Both
 * layouts use ContactContent for the contact section and textWithTopCaption for caption-over-value
 * cards, which are grouped visually through matching index and itemCount values. Each layout
 * places its submit button over the bottom of a Box, on top of a scrolling column.
 */
package com.fennerel.app.views.home.invoice.refund

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.LazyColumnCategory
import com.fennerel.commonUI.views.compose_components.ProgressViewCompose
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.api.CharityOrganization

/**
 * Entry point that observes the view model. The calls below with named state arguments go to the
 * overloads of the same name that take plain values; they are chosen by parameter types, so this
 * is not recursion.
 */
@Composable
fun RefundCheckCharityFormContent(viewModel: RefundCheckFormViewModel) {
    // Passing null as the initial value means each value stays null until its flow first emits. No
    // form is drawn until state, contact info and a payout flow have all produced a value.
    val state by viewModel.state.collectAsState(null)
    val contactInfoState by viewModel.contactInfoState.collectAsState(null)
    val charityOrganizationState by viewModel.charityOrganizationState.collectAsState(null)
    val transitionState by viewModel.transition.collectAsState(null)
    val bankState by viewModel.bankState.collectAsState(null)
    // While a transition value exists, only the progress view is drawn. Both form branches below
    // also require transitionState == null, so the form disappears during the transition.
    transitionState?.let {
        ProgressViewCompose(state = it)
    }

    // The `!!` operators are needed because properties delegated with `by` cannot be smart-cast.
    // The null check in this condition is what guarantees they succeed in this recomposition.
    if (state != null &&
        contactInfoState != null &&
        charityOrganizationState != null &&
        transitionState == null
    ) {
        RefundCheckCharityFormContent(
            state = state!!,
            contactInfoState = contactInfoState!!,
            charityOrganizationState = charityOrganizationState!!,
            onClick = { viewModel.onNextClicked() }
        )
    }
    // This branch is independent of the one above. If both charityOrganizationState and bankState
    // are non-null, both layouts are emitted one after the other in the same parent.
    if (state != null &&
        contactInfoState != null &&
        bankState != null &&
        transitionState == null
    ) {
        RefundCheckBankFormContent(
            state = state!!,
            contactInfoState = contactInfoState!!,
            bank = bankState!!,
            onClick = { viewModel.onNextClicked() }
        )
    }
}

/**
 * Bank payout layout. The submit button stays disabled until the user ticks the account-owner
 * confirmation checkbox.
 */
@Composable
fun RefundCheckBankFormContent(
    state: RefundCheckFormViewModel.TextState,
    contactInfoState: ContactInfo,
    bank: RefundCheckFormViewModel.BankState,
    onClick: () -> Unit
) {
    // rememberSaveable keeps the tick across configuration changes. It starts as false each time
    // this composable enters composition, so the user has to confirm again.
    val isChecked = rememberSaveable { mutableStateOf(false) }
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // The column fills the Box and scrolls. The button is a sibling drawn later in the same
        // Box, so it overlays the column rather than taking up space in it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            ContactContent(state, contactInfoState)
            Text(
                state.refund_form_payment_section_title,
                style = ComposeTheme.typography.subtitle1,
                color = ComposeTheme.colors.primaryBodyColor,
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
            )
            // These four rows pass indices 0 to 3 with itemCount 4, so they form one category.
            // Adding a row means renumbering, for example giving the new row index 4 and changing
            // itemCount to 5 in all five calls.
            textWithTopCaption(
                state.refund_form_payment_method_sv_bank_account,
                state.refund_form_payment_method_caption,
                0,
                4
            )
            textWithTopCaption(
                bank.bank.name,
                state.refund_form_bank_caption,
                1,
                4
            )
            textWithTopCaption(
                bank.account.clearingNumber,
                state.refund_form_clearing_number_caption,
                2,
                4
            )
            textWithTopCaption(
                bank.account.accountNumber,
                state.refund_form_account_number_caption,
                3,
                4
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
            )
            // This is a separate one-item group (index 0 of 1). It shows the positive or the
            // negative text depending on bank.account.saveBankAccount.
            textWithTopCaption(
                if (bank.account.saveBankAccount) state.refund_form_save_info_positive else state.refund_form_save_info_negative,
                state.refund_form_save_info_caption,
                0,
                1
            )

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
            )

            // The checkbox card uses its own one-item category so it gets the same shape treatment
            // as a single textWithTopCaption row.
            LazyColumnCategory(
                itemCount = 1,
                index = 0
            ) { shape ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = shape,
                    backgroundColor = ComposeTheme.colors.foregroundColor
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier.padding(
                            horizontal = 0.dp,
                            vertical = 12.dp
                        )

                    ) {
                        val colors = CheckboxDefaults.colors(
                            checkedColor = ComposeTheme.colors.formsRadioFillActiveDefaultColor,
                            uncheckedColor = ComposeTheme.colors.formsRadioFillStrokeDefaultColor,
                            checkmarkColor = ComposeTheme.colors.onPrimaryVariantColor
                        )
                        // Writing to isChecked triggers a recomposition, and that recomposition
                        // updates the button's enabled flag below.
                        Checkbox(
                            checked = isChecked.value,
                            onCheckedChange = { isChecked.value = it },
                            colors = colors
                        )
                        Text(
                            state.refund_form_confirm_account_owner,
                            style = ComposeTheme.typography.body1,
                            color = ComposeTheme.colors.primaryBodyColor
                        )
                    }
                }
            }
            // The 84dp bottom spacer lets the last content scroll above the overlaid bottom button
            // instead of staying hidden under it.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(84.dp)
            )
        }
        // The bare false is matched by position to the parameter after onClick, so reordering
        // FennerelComposeButton's parameters silently changes its meaning.
        FennerelComposeButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            text = state.refund_form_submit_button_text,
            style = ButtonStyle.FennerelButtonFilledPurple,
            onClick = onClick,
            false,
            enabled = isChecked.value
        )
    }
}

/**
 * Emits its children straight into the caller's Column without a container of its own. Its spacing
 * and alignment therefore come from the caller's Column.
 */
@Composable
fun ContactContent(
    state: RefundCheckFormViewModel.TextState,
    contactInfoState: ContactInfo,
) {
    Text(
        state.refund_form_almost_done_title,
        style = ComposeTheme.typography.subtitle1,
        color = ComposeTheme.colors.primaryBodyColor,
    )
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(12.dp)
    )

    Text(
        state.refund_form_check_text,
        style = ComposeTheme.typography.body1,
        color = ComposeTheme.colors.primaryBodyColor,
    )

    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(28.dp)
    )

    Text(
        state.refund_form_contact_section_title,
        style = ComposeTheme.typography.subtitle1,
        color = ComposeTheme.colors.primaryBodyColor,
    )

    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(12.dp)
    )

    // Null contact fields are shown as empty strings. The three rows (indices 0 to 2, itemCount 3)
    // form one category.
    textWithTopCaption(
        contactInfoState.name ?: "",
        state.refund_form_contact_name_caption,
        0,
        3
    )
    textWithTopCaption(
        contactInfoState.phone ?: "",
        state.refund_form_contact_phone_caption,
        1,
        3
    )
    textWithTopCaption(
        contactInfoState.email ?: "",
        state.refund_form_contact_email_caption,
        2,
        3
    )

    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(28.dp)
    )
}


/**
 * Charity payout layout. It has no confirmation checkbox, so the user can submit right away.
 */
@Composable
fun RefundCheckCharityFormContent(
    state: RefundCheckFormViewModel.TextState,
    contactInfoState: ContactInfo,
    charityOrganizationState: CharityOrganization,
    onClick: () -> Unit
) {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the charity layout adds this 16dp top spacer before the contact section.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
            )
            ContactContent(state, contactInfoState)
            Text(
                state.refund_form_payment_section_title,
                style = ComposeTheme.typography.subtitle1,
                color = ComposeTheme.colors.primaryBodyColor,
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
            )
            // The payment method and the organization name form a two-item category, with indices
            // 0 and 1 and itemCount 2.
            textWithTopCaption(
                state.refund_form_payment_method_charity,
                state.refund_form_payment_method_caption,
                0,
                2
            )
            textWithTopCaption(
                charityOrganizationState.name,
                state.refund_form_payment_organization_caption,
                1,
                2
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(84.dp)
            )
        }
        // enabled is always true here, so onClick fires on any tap.
        FennerelComposeButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            text = state.refund_form_submit_button_text,
            style = ButtonStyle.FennerelButtonFilledPurple,
            onClick = onClick,
            false,
            enabled = true
        )
    }
}

/**
 * Draws one caption-over-value card. LazyColumnCategory receives index and itemCount and passes a
 * shape to the lambda, which the Card uses. Callers in this file pass consecutive indices starting
 * at 0, with itemCount equal to the size of the group.
 */
@Composable
fun textWithTopCaption(
    text: String,
    caption: String,
    index: Int,
    itemCount: Int
) {
    // category view
    LazyColumnCategory(
        dividerPadding = 16.dp,
        itemCount = itemCount,
        index = index
    ) { shape ->
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = shape,
            backgroundColor = ComposeTheme.colors.foregroundColor
        ) {
            // The caption sits above the value, using body2 for the caption and body1 for the
            // value. Both fill the card width inside 16dp horizontal and 12dp vertical padding.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                Text(
                    caption,
                    style = ComposeTheme.typography.body2,
                    color = ComposeTheme.colors.primaryBodyColor,
                    modifier = Modifier.fillMaxWidth()
                )
                Text(
                    text,
                    style = ComposeTheme.typography.body1,
                    color = ComposeTheme.colors.primaryBodyColor,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
