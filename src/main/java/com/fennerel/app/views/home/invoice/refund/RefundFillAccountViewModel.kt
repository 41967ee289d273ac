/*
 * The view model backs a refund screen where the user picks a bank and enters a clearing number
 * and an account number. It offers one State of localized labels, loads the bank list on demand
 * and sends the user to a bank picker, then validates both numbers together before moving to the
 * check form with the bank, the new account and the contact info. Results reach the fragment
 * through shared flows: loading flags, one error flow per field, a general error and navigation
 * directions. updateContactInfo must supply a non-null value, or nextClicked stays suspended after
 * a successful validation.
 */
package com.fennerel.app.views.home.invoice.refund

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.RepaymentEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.data.repository.RepaymentRepository
import com.fennerel.app.data.repository.ValidationRepository
import com.fennerel.app.v2.R
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.combine2
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonUI.views.compose_components.ErrorState
import com.fennerel.domain.Bank
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.api.BankAccount
import com.fennerel.domain.api.ValidationType
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.StringsRepository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

class RefundFillAccountViewModel(
    val stringsRepository: StringsRepository,
    val repaymentRepository: RepaymentRepository,
    val validationRepository: ValidationRepository,
    val tracker: AnalyticService,
    val dispatchers: AppDispatchers
) : ViewModel() {

    /**
     * Only this view model emits directions; observers get the read-only view below.
     */
    private val _navigation = createSharedFlowNoCache<NavDirections>()
    val navigation = _navigation.asSharedFlow()

    var isLoading = createSharedFlowNoCache<Boolean>()
    var isLoadingButton = createSharedFlowNoCache<Boolean>()
    var errorState = createSharedFlowNoCache<ErrorState>()

    var errorStateClearingNumber = createSharedFlowNoCache<ErrorState>()
    var errorStateAccountNumber = createSharedFlowNoCache<ErrorState>()
    var bankState: MutableSharedFlow<Bank> = createSharedFlowCacheLast(null)
    /**
     * Starts as null; nextClicked skips the null and waits for the first real value.
     */
    var contactInfo = createSharedFlowCacheLast<ContactInfo?>(null)
    var bankAccount = createSharedFlowCacheLast<BankAccount?>(null)

    /**
     * A cold flow, so each collector reads every string again and receives exactly one State.
     */
    val state = flow {
        emit(
            State(
                refund_bank_account_select_bank_section_title = stringsRepository.getString(R.string.repayment_bankaccount_bank_title),
                refund_bank_account_select_bank_placeholder = stringsRepository.getString(R.string.repayment_bankaccount_bank_button),
                refund_bank_account_section_title = stringsRepository.getString(R.string.repayment_bankaccount_account_title),
                refund_bank_account_clearing_number = stringsRepository.getString(R.string.repayment_bankaccount_account_clearing_title),
                refund_bank_account_clearing_number_placeholder = stringsRepository.getString(R.string.repayment_bankaccount_account_clearing_placeholder),
                refund_bank_account_account_number_placeholder = stringsRepository.getString(R.string.repayment_bankaccount_account_number_title),
                refund_bank_account_save_info_text = stringsRepository.getString(R.string.repayment_summary_payment_save_title),
                refund_bank_account_save_info_caption = stringsRepository.getString(R.string.repayment_bankaccount_savebutton_subtitle),
                refund_bank_account_button_text = stringsRepository.getString(R.string.repayment_bankaccount_continuebutton)
            )
        )
    }

    data class State(
        val refund_bank_account_select_bank_section_title: String,
        val refund_bank_account_select_bank_placeholder: String,
        val refund_bank_account_section_title: String,
        val refund_bank_account_clearing_number: String,
        val refund_bank_account_clearing_number_placeholder: String,
        val refund_bank_account_account_number_placeholder: String,
        val refund_bank_account_save_info_text: String,
        val refund_bank_account_save_info_caption: String,
        val refund_bank_account_button_text: String
    )

    /**
     * Keeps the bank chosen on the picker screen so observers of bankState can show it.
     */
    fun updateBankParam(bank: Bank) {
        viewModelScope.launch {
            bankState.tryEmit(bank)
        }
    }

    /**
     * The spinner is set before the request and cleared on each response the repository emits. An
     * error shows one general message. A success passes the bank list to the picker as an array. A
     * response that is neither an error nor a success only clears the spinner.
     */
    fun selectBankClicked() {
        isLoading.tryEmit(true)
        RepaymentEvents.tappedShowBanks().sendTo(tracker)
        viewModelScope.launch {
            repaymentRepository.getRepaymentsBanks().collect { response ->
                isLoading.tryEmit(false)
                if (response is ApiResponse.Error) {
                    errorState.tryEmit(ErrorState(stringsRepository.getString(R.string.repayment_bankaccount_bank_errormessage)))
                } else if (response is ApiResponse.Success) {
                    val refundSelectBankAction =
                        RefundFillAccountFragmentDirections.actionRefundFillAccountFragmentRefundSelectBankFragment(
                            response.body.toTypedArray()
                        )
                    _navigation.tryEmit(refundSelectBankAction)
                }
            }
        }
    }

    fun nextClicked(bank: Bank, clearingNumber: String, accountNumber: String, isChecked: Boolean) {
        isLoadingButton.tryEmit(true)
        viewModelScope.launch {
            // single() expects exactly one combined emission and throws if there are none or more
            // than one, so each validation flow must give one result.
            val (clearingValidationResponse, accountNumberValidationResponse) = combine2(
                validationRepository.validate(ValidationType.BANK_CLEARING, clearingNumber),
                validationRepository.validate(ValidationType.BANK_ACCOUNT, accountNumber)
            ).single()

            // Navigation happens only when both fields pass. The two error checks below are
            // separate from each other, so a bad clearing number and a bad account number can both
            // be flagged at once. For example, if only the clearing number fails, only its field
            // gets an error.
            if (clearingValidationResponse.isSuccess && accountNumberValidationResponse.isSuccess) {
                isLoadingButton.tryEmit(false)
                RepaymentEvents.tappedShowSummaryBank().sendTo(tracker)
                // The account is built from the selected bank's id and the raw input. The call
                // waits here until contact info is cached.
                val fillAccountNavDirections = RefundFillAccountFragmentDirections.actionRefundFillAccountFragmentRefundCheckFormFragment(
                    null,
                    bank,
                    BankAccount(bank.id, accountNumber, clearingNumber, isChecked),
                    contactInfo = contactInfo.filterNotNull().first()
                )
                _navigation.tryEmit(fillAccountNavDirections)
            }

            if (clearingValidationResponse.isError) {
                isLoadingButton.tryEmit(false)
                errorStateClearingNumber.tryEmit(
                    ErrorState(stringsRepository.getString(R.string.repayment_bankaccount_account_validationerror_clearing))
                )
            }

            if (accountNumberValidationResponse.isError) {
                isLoadingButton.tryEmit(false)
                errorStateAccountNumber.tryEmit(
                    ErrorState(stringsRepository.getString(R.string.repayment_bankaccount_account_validationerror_accountnumber))
                )
            }
        }
    }

    /**
     * Supplies the value that nextClicked waits on before it can navigate.
     */
    fun updateContactInfo(contactInfo: ContactInfo) {
        this.contactInfo.tryEmit(contactInfo)
    }

    /**
     * Emits an ErrorState with a null message for each number field, replacing any error shown
     * before.
     */
    fun resetFieldsState() {
        errorStateClearingNumber.tryEmit(ErrorState(null))
        errorStateAccountNumber.tryEmit(ErrorState(null))
    }
}
