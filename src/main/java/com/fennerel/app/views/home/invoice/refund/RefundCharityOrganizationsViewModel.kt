/*
 * Gives the charity screen a fixed list of organizations and a button label as cold flows, and
 * passes taps onward through a shared flow that collectors observe.
 */
package com.fennerel.app.views.home.invoice.refund

import androidx.lifecycle.ViewModel
import com.fennerel.app.v2.R
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.domain.api.CharityOrganization
import com.fennerel.repository.StringsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

class RefundCharityOrganizationsViewModel(
    organizations: Array<CharityOrganization>,
    stringsRepository: StringsRepository
) : ViewModel() {
    var charityOrganization: MutableSharedFlow<CharityOrganization> = createSharedFlowNoCache()
    /**
     * Each collector starts its own run of this flow and receives the same array once.
     */
    val state: Flow<Array<CharityOrganization>> =  flow { emit(organizations) }
    /**
     * The label is looked up each time a collector starts.
     */
    val textState: Flow<String> =  flow { emit(stringsRepository.getString(R.string.repayment_charity_charitybutton)) }
    fun organizationClicked(charityOrganization: CharityOrganization) {
        // tryEmit does not suspend, so this can be called straight from a click handler.
        this.charityOrganization.tryEmit(value = charityOrganization)
    }
}
