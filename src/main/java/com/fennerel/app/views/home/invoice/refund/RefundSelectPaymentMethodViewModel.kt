/*
 * Drives the refund payment-method screen. It builds the screen's localized labels, loads the
 * account's contact info for prefilling, validates the entered email and phone, and navigates to
 * the bank-account or charity step. Construction starts getAccountInfo, whose collector switches
 * loading off and publishes the contact info. On continue, verifyEmailAndPhone switches loading
 * on, validates both fields, and then either emits a navigation direction chosen by checkedItem or
 * emits an error for each failing field. The UI must set checkedItem before calling verify, and
 * resetFieldsState clears errors and prefill.
 */
package com.fennerel.app.views.home.invoice.refund

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.RepaymentEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.data.repository.AccountRepository
import com.fennerel.app.data.repository.ValidationRepository
import com.fennerel.app.v2.R
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.combine2
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonUI.views.compose_components.ErrorState
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.api.ValidationType
import com.fennerel.repository.StringsRepository

import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

class RefundSelectPaymentMethodViewModel(
    val stringsRepository: StringsRepository,
    val dispatchers: AppDispatchers,
    val tracker: AnalyticService,
    val validationRepository: ValidationRepository,
    private val accountRepository: AccountRepository
) : ViewModel() {

    /**
     * Starts the contact-info request as soon as the view model is constructed; results reach
     * isLoading and accountInfo through AccountInfoCollector.
     */
    init {
        getAccountInfo()
    }

    private val _navigation = createSharedFlowNoCache<NavDirections>()
    val navigation = _navigation.asSharedFlow()

    /**
     * verifyEmailAndPhone reads this when picking the destination; if the UI never changes it, the
     * bank-account path is taken.
     */
    var checkedItem = RefundPaymentMethod.SWEDISH_ACCOUNT

    /**
     * Cold flow: each collector triggers a fresh read of every string and receives exactly one
     * State.
     */
    val state = flow {
        emit(
            State(
                refund_method_contact_info_section_title = stringsRepository.getString(R.string.repayment_contactinfo_contact_title),
                refund_method_email_input_text = stringsRepository.getString(R.string.repayment_contactinfo_contact_email_title),
                refund_method_phone_input_text = stringsRepository.getString(R.string.repayment_contactinfo_contact_phone_title),
                refund_method_payment_method_section_title = stringsRepository.getString(R.string.repayment_contactinfo_method_title),
                refund_method_payment_method_sv_bank_account = stringsRepository.getString(R.string.repayment_contactinfo_method_bank_account),
                refund_method_payment_method_charity = stringsRepository.getString(R.string.repayment_contactinfo_method_charity),
                refund_method_next_step = stringsRepository.getString(R.string.repayment_contactinfo_continuebutton),
                emailPlaceholder = stringsRepository.getString(R.string.repayment_contactinfo_contact_email_placeholder),
                phoneNumberPlaceholder = stringsRepository.getString(R.string.repayment_contactinfo_contact_phone_title),
            )
        )
    }

    var errorPhoneState = createSharedFlowNoCache<ErrorState>()
    var errorEmailState = createSharedFlowNoCache<ErrorState>()
    var isLoading = createSharedFlowNoCache<Boolean>()
    /**
     * Nullable so that resetFieldsState can withdraw a previously published contact.
     */
    var accountInfo = createSharedFlowNoCache<ContactInfo?>()

    /**
     * Returns the same label strings that State uses for the two method options.
     */
    fun getStingValueFor(item: RefundPaymentMethod): String {
        return when (item) {
            RefundPaymentMethod.SWEDISH_ACCOUNT -> stringsRepository.getString(R.string.repayment_contactinfo_method_bank_account)
            RefundPaymentMethod.CHARITY -> stringsRepository.getString(R.string.repayment_contactinfo_method_charity)
        }
    }

    data class State(
        val refund_method_contact_info_section_title: String,
        val refund_method_email_input_text: String,
        val refund_method_phone_input_text: String,
        val refund_method_payment_method_section_title: String,
        val refund_method_payment_method_sv_bank_account: String,
        val refund_method_payment_method_charity: String,
        val refund_method_next_step: String,
        val emailPlaceholder: String,
        val phoneNumberPlaceholder: String
    )

    /**
     * Navigation happens only when both validations succeed; each failing field gets its own
     * error, so email and phone errors can appear together.
     */
    fun verifyEmailAndPhone(email:String,phone:String,name:String? = "") {
        isLoading.tryEmit(true)
        viewModelScope.launch {
            // single() waits for the one combined pair of responses and throws if the combined
            // flow completes empty or emits more than once.
            combine2(
                validationRepository.validate(ValidationType.EMAIL, email),
                validationRepository.validate(ValidationType.MSISDN, phone)
            ).single().let { (emailResponse, phoneNumberResponse) ->
                if (emailResponse.isSuccess && phoneNumberResponse.isSuccess) {
                    // Both branches pass the same ContactInfo(name, email, phone); they differ
                    // only in the analytics event sent and the destination.
                    when (checkedItem) {
                        RefundPaymentMethod.SWEDISH_ACCOUNT -> {
                            RepaymentEvents.tappedNextBankSelected().sendTo(tracker)
                            _navigation.tryEmit(
                                RefundSelectPaymentMethodFragmentDirections.actionRefundInfoSelectPaymentMethodToFillAccountFragment(
                                    contactInfo = ContactInfo(
                                        name,
                                        email,
                                        phone
                                    )
                                )
                            )
                        }
                        RefundPaymentMethod.CHARITY -> {
                            RepaymentEvents.tappedNextCharitySelected().sendTo(tracker)
                            _navigation.tryEmit(
                                RefundSelectPaymentMethodFragmentDirections.actionRefundInfoSelectPaymentMethodToCharityFragment(
                                    contactInfo = ContactInfo(
                                        name,
                                        email,
                                        phone
                                    )
                                )
                            )
                        }
                    }
                }
                // Loading is switched off only in these error branches, once per failing field.
                if (emailResponse.isError) {
                    isLoading.tryEmit(false)
                    errorEmailState.tryEmit(ErrorState(stringsRepository.getString(R.string.repayment_contactinfo_contact_validationerror_email)))
                }
                if (phoneNumberResponse.isError) {
                    isLoading.tryEmit(false)
                    errorPhoneState.tryEmit(ErrorState(stringsRepository.getString(R.string.repayment_contactinfo_contact_validationerror_phone)))
                }
            }
        }
    }

    /**
     * Collects each response of the contact-info request; AccountInfoCollector ends loading on
     * every response but publishes the body only for a Success.
     */
    fun getAccountInfo() {
        viewModelScope.launch {
            accountRepository.getAccountContactInfo().collect(AccountInfoCollector(this@RefundSelectPaymentMethodViewModel))
        }
    }

    /**
     * An ErrorState with a null message for both fields plus a null contact tells observers to
     * drop stale errors and prefilled values.
     */
    fun resetFieldsState() {
        errorPhoneState.tryEmit(ErrorState(null))
        errorEmailState.tryEmit(ErrorState(null))
        accountInfo.tryEmit(null)
    }
}
