/*
 * Drives the refund information screen. `state` is a cold flow: each collector makes it fetch
 * seven localized strings and emit them once as a single `State`. `onNextClicked` logs an
 * analytics tap, then pushes the direction to the payment method selection step into the private
 * mutable flow. Only a read-only view of that flow, `navigation`, is exposed.
 */
package com.fennerel.app.views.home.invoice.refund

import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.RepaymentEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.v2.R
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.repository.StringsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow

class RefundInfoViewModel(
    val stringsRepository: StringsRepository,
    val tracker: AnalyticService
) : ViewModel() {
    data class State(
        val refund_apply_conditions_section_title: String,
        val refund_apply_conditions_section_text: String,
        val refund_auto_payment_section_title: String,
        val refund_auto_payment_section_text: String,
        val refund_notifications_section_title: String,
        val refund_notifications_section_text: String,
        val refund_proceed_to_application_button_text: String
    )

    private val _navigation: MutableSharedFlow<NavDirections> = createSharedFlowNoCache()
    val navigation = _navigation.asSharedFlow()

    /**
     * The arguments are positional, so each `getString` call fills the `State` field at the same
     * position. Section one goes to apply conditions, section two to auto payment and section
     * three to notifications, so reordering the calls swaps the texts on screen.
     */
    val state = flow {
        emit(
            State(
                stringsRepository.getString(R.string.repayment_info_section_one_title),
                stringsRepository.getString(R.string.repayment_info_section_one_text),
                stringsRepository.getString(R.string.repayment_info_section_two_title),
                stringsRepository.getString(R.string.repayment_info_section_two_text),
                stringsRepository.getString(R.string.repayment_info_section_three_title),
                stringsRepository.getString(R.string.repayment_info_section_three_text),
                stringsRepository.getString(R.string.repayment_info_continuebutton)
            )
        )
    }

    fun onNextClicked() {
        // The tap is tracked before the navigation direction is emitted.
        RepaymentEvents.tappedNext().sendTo(tracker)
        _navigation.tryEmit(
            RefundInfoFragmentDirections.actionRefundInfoFragmentToRefundInfoSelectPaymentMethod()
        )
    }
}
