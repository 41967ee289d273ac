/*
 * Validates an entered email and phone through the validation repository and exposes the outcome
 * as shared flows. verifyEmailAndPhone turns on loading and waits for one paired result from both
 * checks. It emits navigation directions to the summary screen only when both checks succeed.
 * Otherwise it maps each failed check separately: an HTTP 400 sets that field's message, and any
 * other failure raises the general error. resetFieldState clears one field's error and hides the
 * general error.
 */
package com.fennerel.app.views.home.more.my_account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.fennerel.app.data.repository.ValidationRepository
import com.fennerel.app.v2.R
import com.fennerel.commonCore.extensions.combine2
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonUI.views.compose_components.ErrorState
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.api.ValidationType
import com.fennerel.repository.StringsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import retrofit2.HttpException

class UpdateContactDetailsViewModel(
    val validationRepository: ValidationRepository,
    val stringsRepository: StringsRepository
) :
    ViewModel() {

    private val _navigation = createSharedFlowNoCache<NavDirections>()
    val navigation: SharedFlow<NavDirections> = _navigation.asSharedFlow()

    /**
     * These are var properties: assigning a new flow leaves existing collectors on the old
     * instance, so they miss later emissions.
     */
    var errorPhoneState: MutableSharedFlow<ErrorState> = createSharedFlowNoCache()
    var errorEmailState: MutableSharedFlow<ErrorState> = createSharedFlowNoCache()
    var isLoading: MutableSharedFlow<Boolean> = createSharedFlowNoCache()
    var showGeneralError: MutableSharedFlow<Boolean> = createSharedFlowNoCache()

    /**
     * The isPhoneError argument picks which field to clear; the general error is hidden in either
     * case.
     */
    fun resetFieldState(isPhoneError: Boolean) {
        if (isPhoneError) {
            errorPhoneState.tryEmit(ErrorState(null))
        } else {
            errorEmailState.tryEmit(ErrorState(null))
        }

        showGeneralError.tryEmit(false)
    }

    fun verifyEmailAndPhone(email: String, phone: String) {
        isLoading.tryEmit(true)
        viewModelScope.launch {
            // combine2 pairs the email and phone results, and single() waits for that flow to
            // finish; single() throws unless exactly one pair is emitted.
            val result = combine2(
                validationRepository.validate(ValidationType.EMAIL, email),
                validationRepository.validate(ValidationType.MSISDN, phone)
            ).single()
            // Navigation needs both results to succeed; for example, if the email check succeeds
            // and the phone check fails, only the phone branch below runs.
            if (result.first.isSuccess() && result.second.isSuccess()) {
                isLoading.tryEmit(false)
                val directions =
                    UpdateContactDetailsFragmentDirections.actionUpdateContactDetailsFragmentToUpdateContactDetailsSummaryFragment(
                        ContactInfo(email = email, phone = phone)
                    )
                _navigation.tryEmit(directions)
            }

            // An HTTP 400 marks the value as invalid; any other failure is shown as a general error
            if (result.first.isError()) {
                isLoading.tryEmit(false)
                // The safe cast routes errors that are not HTTP exceptions, such as I/O failures,
                // to the general error instead of the field message.
                if ((result.first.requireError().error as? HttpException)?.code() == 400) {
                    errorEmailState.tryEmit(ErrorState(stringsRepository.getString(R.string.my_account_edit_email_validation_failed)))
                } else {
                    showGeneralError.tryEmit(true)
                }
            }

            // This check is independent of the email check, so both fields can show errors at
            // once. If both fail with codes other than 400, showGeneralError is emitted as true
            // twice.
            if (result.second.isError()) {
                isLoading.tryEmit(false)
                if ((result.second.requireError().error as? HttpException)?.code() == 400) {
                    errorPhoneState.tryEmit(ErrorState(stringsRepository.getString(R.string.my_account_edit_phone_validation_failed)))
                } else {
                    showGeneralError.tryEmit(true)
                }
            }
        }
    }
}
