/*
 * Checks the international address form and sends navigation directions away from it. Callers
 * collect navigation, the field error flows and countryState. nextClicked checks the inputs in a
 * coroutine and emits an error for each field that is missing. Only when every check passes does
 * it emit a direction to the summary screen, with the setting given at construction.
 * selectCountryClicked opens the country search, updateCountryParam publishes the chosen country,
 * and resetFieldsState clears all five error flows.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.InvoiceChangeAddressEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.v2.R
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonUI.views.compose_components.ErrorState
import com.fennerel.domain.InvoiceAddress
import com.fennerel.domain.InvoiceSetting
import com.fennerel.repository.StringsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class InvoiceChangeAddressInternationalViewModel(
    val stringsRepository: StringsRepository,
    val setting: InvoiceSetting,
    val tracker: AnalyticService,
) : ViewModel() {

    /**
     * Emissions use tryEmit, which never suspends; if the flow cannot take the value it returns
     * false and the direction is dropped.
     */
    private val _navigation = createSharedFlowNoCache<NavDirections>()
    val navigation: SharedFlow<NavDirections> = _navigation.asSharedFlow()

    var streetNameErrorState: MutableSharedFlow<ErrorState> = createSharedFlowNoCache()
    var streetNumberErrorState: MutableSharedFlow<ErrorState> = createSharedFlowNoCache()
    var postcodeErrorState: MutableSharedFlow<ErrorState> = createSharedFlowNoCache()
    var cityErrorState: MutableSharedFlow<ErrorState> = createSharedFlowNoCache()
    var errorStateCountry: MutableSharedFlow<ErrorState> = createSharedFlowNoCache()
    var countryState: MutableSharedFlow<String> = createSharedFlowCacheLast(null)

    var internationalAddress = createSharedFlowCacheLast<InvoiceAddress.International>()

    fun selectCountryClicked() {
        InvoiceChangeAddressEvents.sendTappedShowSelectCountry().sendTo(tracker)
        val action =
            InvoiceChangeAddressInternationalFragmentDirections.actionInvoiceChangeAddressInternationalFragmentToInvoiceChangeCountrySearchFragment()
        _navigation.tryEmit(action)
    }

    /**
     * Each flow gets an ErrorState with a null message, unlike the message emitted when a check
     * fails.
     */
    fun resetFieldsState() {
        streetNameErrorState.tryEmit(ErrorState(null))
        streetNumberErrorState.tryEmit(ErrorState(null))
        postcodeErrorState.tryEmit(ErrorState(null))
        cityErrorState.tryEmit(ErrorState(null))
        errorStateCountry.tryEmit(ErrorState(null))
    }

    /**
     * streetNrSuffix and careOf are optional. They are passed through to the address unchecked, so
     * null or empty values are allowed.
     */
    fun nextClicked(
        country: String?,
        streetName: String?,
        streetNumber: String?,
        postcode: String?,
        city: String?,
        streetNrSuffix: String?,
        careOf: String?,
    ) {

        viewModelScope.launch {
            // The required-field message is fetched once and reused for the street name, street
            // number, postcode and city.
            val error = stringsRepository.getString(R.string.invoice_settings_change_address_foreign_required)
            // cityValid is kept apart from valid, but navigation needs both, so a missing city
            // blocks it just like the other fields.
            var cityValid = true
            var valid = true

            // No check stops early, so every missing field gets its error in one pass. For
            // example, an empty street name and postcode emit two errors and leave valid false.
            if (streetName.isNullOrEmpty()) {
                streetNameErrorState.tryEmit(ErrorState(error))
                valid = false
            }

            if (streetNumber.isNullOrEmpty()) {
                streetNumberErrorState.tryEmit(ErrorState(error))
                valid = false
            }

            if (postcode.isNullOrEmpty()) {
                postcodeErrorState.tryEmit(ErrorState(error))
                valid = false
            }

            if (city.isNullOrEmpty()) {
                cityErrorState.tryEmit(ErrorState(error))
                cityValid = false
            }
            // A missing country takes this branch and gets its own message, so navigation is
            // skipped even when every other field is filled. Errors for the other fields were
            // already emitted above, so they still show.
            if (country.isNullOrEmpty()) {
                val countryError =
                    stringsRepository.getString(R.string.invoice_settings_change_address_no_country_selected)
                errorStateCountry.tryEmit(ErrorState(countryError))
            } else if (valid && cityValid) {

                // This line is reached only when country is non-empty and the four required fields
                // are non-null and non-empty, so the !! operators below cannot throw.
                InvoiceChangeAddressEvents.sendTappedShowSummaryForeignAddress().sendTo(tracker)
                val action = InvoiceChangeAddressInternationalFragmentDirections
                    .actionInvoiceChangeAddressInternationalFragmentToInvoiceChangeAddressDomesticSummaryFragment(
                        setting,
                        InvoiceAddress.International(
                            country,
                            streetName!!,
                            streetNumber!!,
                            postcode!!,
                            city!!,
                            streetNrSuffix,
                            null,
                            careOf
                        )
                    )

                _navigation.tryEmit(action)
            }
        }


    }

    /**
     * This pushes the country picked on the search screen into countryState. nextClicked does not
     * read this flow; it takes country as a parameter.
     */
    fun updateCountryParam(country: String) {
        viewModelScope.launch {
            countryState.tryEmit(country)
        }
    }
}
