/*
 * Runs a refund-to-charity screen. It builds the screen's text from string resources, records an
 * analytics event on each button tap and turns user actions into navigation events. Tapping the
 * organisation button sets a loading flag and fetches the charities. The result is either an error
 * message or a navigation event carrying the list. The chosen organisation and the contact info
 * are kept in shared flows, which nextClicked reads to build its navigation target.
 */
package com.fennerel.app.views.home.invoice.refund

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.RepaymentEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.data.repository.RepaymentRepository
import com.fennerel.app.v2.R
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonUI.views.compose_components.ErrorState
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.api.CharityOrganization
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.StringsRepository

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class RefundCharityViewModel(
    val stringsRepository: StringsRepository,
    val repaymentRepository: RepaymentRepository,
    val tracker: AnalyticService,
    val dispatchers: AppDispatchers,
) : ViewModel() {
    /**
     * Only this class emits navigation, and the screen observes the read-only view exposed below.
     */
    private val _navigation: MutableSharedFlow<NavDirections> = createSharedFlowNoCache()
    val navigation: SharedFlow<NavDirections> = _navigation.asSharedFlow()

    var isLoading: MutableSharedFlow<Boolean> = createSharedFlowNoCache()
    var errorState: MutableSharedFlow<ErrorState> = createSharedFlowNoCache()
    var organizationState: MutableSharedFlow<CharityOrganization?> =
        createSharedFlowCacheLast(null)
    var contactInfo: MutableSharedFlow<ContactInfo?> =
        createSharedFlowCacheLast(null)

    /**
     * This is a cold flow, so each collector re-reads the four strings and receives a single
     * State.
     */
    val state: Flow<State> = flow {
        emit(
            State(
                refund_donate_section_title = stringsRepository.getString(R.string.repayment_charity_title),
                refund_donate_section_text = stringsRepository.getString(R.string.repayment_charity_text),
                refund_donate_select_organization = stringsRepository.getString(R.string.repayment_charity_charitybutton),
                refund_method_next_step = stringsRepository.getString(R.string.repayment_charity_continuebutton),
            )
        )
    }

    data class State(
        val refund_donate_section_title: String,
        val refund_donate_section_text: String,
        val refund_donate_select_organization: String,
        val refund_method_next_step: String,
    )

    /**
     * Loading is raised here and lowered inside getCharityOrganisations when the first response
     * arrives.
     */
    fun selectOrganizationClicked() {
        RepaymentEvents.tappedShowCharities().sendTo(tracker)
        isLoading.tryEmit(true)
        getCharityOrganisations()
    }

    fun nextClicked() {
        RepaymentEvents.tappedShowSummaryCharity().sendTo(tracker)
        viewModelScope.launch {
            // This takes whatever organisation value the flow yields first, which can be null when
            // none has been chosen yet, and passes it through unchanged.
            val selectedCharityOrg: CharityOrganization? = organizationState.first()
            // Null values are skipped and the call suspends until updateContactInfo supplies a
            // non-null ContactInfo, so navigation waits for it. The two middle arguments are
            // always null on this path.
            val action = RefundCharityFragmentDirections.actionRefundCharityFragmentRefundCheckFormFragment(selectedCharityOrg, null, null, contactInfo.filterNotNull().first())
            _navigation.tryEmit(action)
        }
    }

    fun updateOrganizationParam(charityOrganization: CharityOrganization) {
        viewModelScope.launch {
            organizationState.tryEmit(charityOrganization)
        }
    }

    fun getCharityOrganisations() {
        viewModelScope.launch {
            // Each response from the repository flow is handled separately, and each one clears
            // the loading flag before the branch below runs.
            repaymentRepository.getRepaymentsCharities().collect { response ->
                isLoading.tryEmit(false)
                when (response) {
                    is ApiResponse.Error -> {
                        errorState.tryEmit(
                            ErrorState(
                                stringsRepository.getString(R.string.repayment_charity_errormessage)
                            )

                        )
                    }
                    is ApiResponse.Success -> {

                        // The list in the response body is converted to an array so it can be
                        // passed as the navigation argument.
                        val action = RefundCharityFragmentDirections.actionRefundCharityFragmentRefundCharityOrganizationFragment(
                            response.body.toTypedArray())
                        _navigation.tryEmit(action)
                    }
                }
            }
        }
    }

    fun updateContactInfo(contactInfo: ContactInfo) {
        // The this qualifier is needed because the parameter has the same name as the property and
        // would otherwise shadow it.
        this.contactInfo.tryEmit(contactInfo)
    }
}
