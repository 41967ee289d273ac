/*
 * Shows a form for editing the user's phone number and email and hands them to a view model for
 * checking. UpdateContactDetails holds the typed text in saveable state and collects error,
 * loading and general-error flags from the view model. It passes all of these to the stateless
 * UpdateContactDetailsContent, which only draws them and reports edits and clicks back. Each edit
 * first calls resetFieldState for that field and then stores the new text. The button sends both
 * current values to verifyEmailAndPhone.
 */
package com.fennerel.app.views.home.more.my_account

import android.view.KeyEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fennerel.app.utils.extensions.msisdnToDisplayNumber
import com.fennerel.app.v2.R
import com.fennerel.app.views.home.invoice.settings.address.textWithRequired
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose_COMPAT
import com.fennerel.commonUI.views.compose_components.ErrorState
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.OutLinedTextField
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.account.ContactInfo

@Composable
fun UpdateContactDetails(
    info: ContactInfo?,
    viewModel: UpdateContactDetailsViewModel
) {

    // A null phone becomes an empty string before it is converted for display. rememberSaveable
    // computes this only the first time, so later changes to info do not replace text already
    // held.
    var phoneInput by rememberSaveable { mutableStateOf(info?.phone.orEmpty().msisdnToDisplayNumber()) }
    // Email may stay null. The content shows it as "" and verification sends "".
    var emailInput by rememberSaveable { mutableStateOf(info?.email) }
    // Each flow reads as null, or false below, until the view model emits.
    val errorPhone by viewModel.errorPhoneState.collectAsState(null)
    val errorEmail by viewModel.errorEmailState.collectAsState(null)
    val isLoading by viewModel.isLoading.collectAsState(false)
    val showGeneralError by viewModel.showGeneralError.collectAsState(false)

    UpdateContactDetailsContent(
        phone = phoneInput,
        onPhoneInputChanged = {
            viewModel.resetFieldState(true)
            phoneInput = it
        },
        errorPhoneState = errorPhone,
        email = emailInput,
        onEmailInputChanged = {
            viewModel.resetFieldState(false)
            emailInput = it
        },
        errorEmailState = errorEmail,
        onVerifyClicked = {
            viewModel.verifyEmailAndPhone(emailInput.orEmpty(), phoneInput)
        },
        isLoading = isLoading,
        showGeneralError = showGeneralError
    )
}

@Composable
fun UpdateContactDetailsContent(
    phone: String?,
    onPhoneInputChanged: (String) -> Unit,
    errorPhoneState: ErrorState?,
    email: String?,
    onEmailInputChanged: (String) -> Unit,
    errorEmailState: ErrorState?,
    onVerifyClicked: () -> Unit,
    isLoading: Boolean,
    showGeneralError: Boolean
) {
    val focusManager = LocalFocusManager.current
    // Both fields share these actions. Only Done is handled, moving focus to the next element
    // down.
    val keyboardActions = KeyboardActions(
        onDone = {
            focusManager.moveFocus(FocusDirection.Down)
        }
    )

    // This is shared by both fields so that Tab moves focus instead of reaching the text field. It
    // acts only on key-down, so one press moves focus once, and it returns true to consume the
    // event.
    val tabModifier = Modifier
        .fillMaxWidth()
        .onPreviewKeyEvent {
            if (it.key == Key.Tab && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                focusManager.moveFocus(FocusDirection.Down)
                true
            } else false
        }



    // The Box lets the button sit over the scrolling column, pinned to the bottom.
    Box(contentAlignment = Alignment.TopStart){

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

            GroupRow(
                pos = Pos.SINGLE,
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {

                    }
                }
            )

            // The banner shows only while the view model reports a general failure, and it sits
            // above the fields.
            if (showGeneralError) {
                AlertBannerCompose_COMPAT(
                    modifier = Modifier.padding(top = 16.dp),
                    R.string.my_account_edit_validation_failed.cmsString(),
                    BannerType.ERROR,
                    false
                )
            }

            Column(
                modifier = Modifier.padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                textWithRequired(R.string.my_account_edit_phone.cmsString())
                // A null phone is drawn as an empty field. The error state decides how the field
                // shows a problem.
                OutLinedTextField(
                    tabModifier,
                    errorPhoneState,
                    null,
                    KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions,
                    null,
                    phone ?: "",
                    onInputChanged = onPhoneInputChanged,
                )
            }

            Column(
                modifier = Modifier.padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                textWithRequired(R.string.my_account_edit_email.cmsString())
                // No imeAction is set here, unlike the phone field, so the keyboard uses its
                // default action.
                OutLinedTextField(
                    tabModifier,
                    errorEmailState,
                    null,
                    KeyboardOptions(
                        keyboardType = KeyboardType.Email
                    ),
                    keyboardActions,
                    null,
                    email ?: "",
                    onInputChanged = onEmailInputChanged,
                )
            }

        // The button overlays the column, so this extra height lets the last field scroll clear of
        // it.
        Spacer(Modifier.fillMaxWidth().height(96.dp)) // makes sure spacing when scrolling
    }

        // focusTarget makes the button a focus stop, so moving focus down from the email field can
        // reach it.
        FennerelComposeButton(
            modifier = Modifier
                .padding(16.dp)
                .align(alignment = Alignment.BottomCenter)
                .focusTarget(),
            text = R.string.my_account_edit_next_step_button.cmsString(),
            onClick = { onVerifyClicked() },
            isLoading = isLoading
        )
    }
}

@Preview
@Composable
fun preview_content() {
    // The preview uses empty fields and default error states, with showGeneralError true so the
    // banner appears.
    UpdateContactDetailsContent(
        phone = "",
        onPhoneInputChanged = {},
        errorPhoneState = ErrorState(),
        email = "",
        onEmailInputChanged = {},
        errorEmailState = ErrorState(),
        onVerifyClicked = {},
        isLoading = false,
        showGeneralError = true
    )
}
