/*
 * Backs a refund summary screen. It exposes the contact, charity and bank details passed in as
 * one-shot flows, along with a bundle of localized labels. On submit it posts a repayment request
 * and drives a progress overlay through transition: loading first, then either a failure state or
 * a success state. Dismissing the failure overlay emits null to hide it, while the success button
 * emits a navigation to invoices. Analytics events are sent for each outcome.
 */
package com.fennerel.app.views.home.invoice.refund

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.RepaymentEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.InvoicesEventsv2
import com.fennerel.analyticsv2.sendAnalytics2Screen
import com.fennerel.app.data.repository.RepaymentRepository
import com.fennerel.app.v2.R
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonUI.views.compose_components.ProgressAnimationState
import com.fennerel.commonUI.views.compose_components.ProgressState
import com.fennerel.domain.Bank
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.api.BankAccount
import com.fennerel.domain.api.CharityOrganization
import com.fennerel.domain.api.RepaymentPostReq
import com.fennerel.domain.api.RepaymentPostReqContactInfo
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.StringsRepository
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Whether bankAccount is null decides the refund method at submit time. bankAccount and bank are
 * shown only when both are present.
 */
class RefundCheckFormViewModel(
    val contactInfo: ContactInfo,
    val charityOrganization: CharityOrganization?,
    val bank: Bank?,
    val bankAccount: BankAccount?,
    val stringsRepository: StringsRepository,
    val repaymentRepository: RepaymentRepository,
    val dispatchers: AppDispatchers,
    val tracker: AnalyticService
) : ViewModel() {

    /**
     * Collectors receive a ProgressState for the loading, failure or success overlay, or null,
     * which means hide the overlay.
     */
    var transition = createSharedFlowNoCache<ProgressState?>()

    private val _navigation = createSharedFlowNoCache<NavDirections>()
    val navigation = _navigation.asSharedFlow()

    /**
     * Built once at construction, so its strings are read a single time. Its button only hides the
     * overlay and leaves the user on the form.
     */
    private val failureTransition = ProgressState(
        animationState = ProgressAnimationState.Failure,
        title = stringsRepository.getString(R.string.repayment_loading_error_title),
        subtitle = stringsRepository.getString(R.string.repayment_loading_error_subtitle),
        buttonText = stringsRepository.getString(R.string.repayment_loading_error_backbutton),
        onClickButton = { hideTransition() }
    )
    /**
     * The loading overlay carries only the animation, with no title, subtitle or button.
     */
    var loadingTransition = ProgressState(animationState = ProgressAnimationState.Loading)

    /**
     * A cold flow, so each collector gets exactly one TextState, with all strings fetched again
     * for that collection. The submit and action button texts come from the same string resource.
     */
    val state = flow {
        emit(
            TextState(
                refund_form_almost_done_title = stringsRepository.getString(R.string.repayment_summary_title),
                refund_form_check_text = stringsRepository.getString(R.string.repayment_summary_text),
                refund_form_contact_name_caption = stringsRepository.getString(R.string.repayment_summary_contactinfo_name),
                refund_form_contact_section_title = stringsRepository.getString(R.string.repayment_summary_contactinfo_title),
                refund_form_contact_phone_caption = stringsRepository.getString(R.string.repayment_summary_contactinfo_phonenumber),
                refund_form_contact_email_caption = stringsRepository.getString(R.string.repayment_summary_contactinfo_email),
                refund_form_payment_section_title = stringsRepository.getString(R.string.repayment_summary_payment_title),
                refund_form_payment_method_caption = stringsRepository.getString(R.string.repayment_summary_payment_method_title),
                refund_form_payment_organization_caption = stringsRepository.getString(R.string.repayment_summary_payment_organisation),
                refund_form_payment_method_charity = stringsRepository.getString(R.string.repayment_summary_payment_method_charity),
                refund_form_bank_caption = stringsRepository.getString(R.string.repayment_summary_payment_bank),
                refund_form_clearing_number_caption = stringsRepository.getString(R.string.repayment_summary_payment_clearingnumber),
                refund_form_account_number_caption = stringsRepository.getString(R.string.repayment_summary_payment_accountnumber),
                refund_form_save_info_caption = stringsRepository.getString(R.string.repayment_summary_payment_save_title),
                refund_form_save_info_positive = stringsRepository.getString(R.string.repayment_summary_payment_save_yes),
                refund_form_save_info_negative = stringsRepository.getString(R.string.repayment_summary_payment_save_no),
                refund_form_confirm_account_owner = stringsRepository.getString(R.string.repayment_summary_confirm_bankaccount),
                refund_form_submit_button_text = stringsRepository.getString(R.string.repayment_summary_submitbutton),
                refund_form_action_button_text = stringsRepository.getString(R.string.repayment_summary_submitbutton),
                refund_form_payment_method_sv_bank_account = stringsRepository.getString(R.string.repayment_summary_payment_method_bankaccount)
            )
        )
    }

    fun onNextClicked() {
        // Emitted before the coroutine starts so the overlay appears at once. The Boolean that
        // tryEmit returns is ignored, so a dropped emission goes unnoticed.
        transition.tryEmit(loadingTransition)

        viewModelScope.launch(dispatchers.io) {
            // Both payout targets go into the request as they are. Either bankAccount or
            // charityOrganizationName may be null.
            val req = RepaymentPostReq(
                RepaymentPostReqContactInfo(
                    phoneNumber = contactInfo.phone,
                    email = contactInfo.email
                ),
                bankAccount = bankAccount,
                charityOrganizationName = charityOrganization?.name
            )
            // Derived from bankAccount alone. For example, with bankAccount null the result is
            // CHARITY even when charityOrganization is also null.
            val method =
                if (bankAccount == null) RefundPaymentMethod.CHARITY
                else RefundPaymentMethod.SWEDISH_ACCOUNT

            val flow = repaymentRepository.postRepayments(req)

            // Each response from the repository is handled as it arrives. An Error sends an error
            // event and shows the failure overlay. A Success sends two completion events and shows
            // the success overlay. Any other response type is ignored.
            flow.collect { response ->
                when (response) {
                    is ApiResponse.Error -> {
                        RepaymentEvents.repaymentErrorEvent(response.message).sendTo(tracker)
                        transition.tryEmit(failureTransition)
                    }
                    is ApiResponse.Success -> {
                        // The event label follows the method computed above: "Charity completed"
                        // for CHARITY, otherwise "Bank completed".
                        val event = RepaymentEvents.completedRepaymentEvent(
                            if (method == RefundPaymentMethod.CHARITY) "Charity completed"
                            else "Bank completed"
                        )
                        event.sendTo(tracker)
                        // A separate completion event goes through the v2 analytics path,
                        // alongside the one sent to tracker.
                        InvoicesEventsv2.repaymentFinished().send()
                        transition.tryEmit(successTransition(method))
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Picks the subtitle by payment method and attaches the close button to invoice navigation. As
     * a side effect it records the completion screen, once per Success response handled.
     */
    private fun successTransition(paymentMethod: RefundPaymentMethod): ProgressState {
        val title = stringsRepository.getString(R.string.repayment_loading_success_title)
        val text = when (paymentMethod) {
            RefundPaymentMethod.SWEDISH_ACCOUNT -> stringsRepository.getString(R.string.repayment_loading_success_bankaccount_text)
            RefundPaymentMethod.CHARITY -> stringsRepository.getString(R.string.repayment_loading_success_charity_text)
        }
        sendAnalytics2Screen(Screenv2("ie_payment_refund_apply_complete"))

        return ProgressState(
            animationState = ProgressAnimationState.Success,
            title = title,
            subtitle = text,
            buttonText = stringsRepository.getString(R.string.close),
            onClickButton = { navigateToInvoices() }
        )
    }

    /**
     * Reached only from the success overlay's button. It emits the generated action from this
     * screen to the invoices screen for the fragment to perform.
     */
    private fun navigateToInvoices() {
        val directions =
            RefundCheckFormFragmentDirections.actionRefundCheckFormFragmentToInvoicesFragment()
        _navigation.tryEmit(directions)
    }

    /**
     * Emitting null tells collectors to remove the overlay. This is only called from the failure
     * overlay's button.
     */
    private fun hideTransition() {
        transition.tryEmit(null)
    }

    /**
     * Each of these flows emits its constructor value once per collection.
     * charityOrganizationState can emit null.
     */
    val charityOrganizationState = flow { emit(charityOrganization) }
    val contactInfoState = flow { emit(contactInfo) }
    /**
     * Emits nothing when either bank or bankAccount is null, so in the charity case collectors
     * receive no value at all.
     */
    val bankState = flow {
        if (bank != null && bankAccount != null) {
            emit(BankState(bank = bank, account = bankAccount))
        }
    }

    /**
     * Holds every label shown on the summary screen. It is filled only by state, one string
     * resource per field.
     */
    data class TextState(
        val refund_form_almost_done_title: String,
        val refund_form_check_text: String,
        val refund_form_contact_name_caption: String,
        val refund_form_contact_section_title: String,
        val refund_form_contact_phone_caption: String,
        val refund_form_contact_email_caption: String,
        val refund_form_payment_section_title: String,
        val refund_form_payment_method_caption: String,
        val refund_form_payment_organization_caption: String,
        val refund_form_payment_method_charity: String,
        val refund_form_bank_caption: String,
        val refund_form_clearing_number_caption: String,
        val refund_form_account_number_caption: String,
        val refund_form_save_info_caption: String,
        val refund_form_save_info_positive: String,
        val refund_form_save_info_negative: String,
        val refund_form_confirm_account_owner: String,
        val refund_form_submit_button_text: String,
        val refund_form_action_button_text: String,
        val refund_form_payment_method_sv_bank_account: String,
    )

    /**
     * Pairs a non-null bank with its account. It is built only by bankState.
     */
    data class BankState(val bank: Bank, val account: BankAccount)
}
