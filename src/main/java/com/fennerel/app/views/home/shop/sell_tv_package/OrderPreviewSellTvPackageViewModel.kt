/*
 * Holds the state for the order preview screen where a TV package is sold. It can load the
 * account's contact info into accountInfo. It validates the entered email and phone together, then
 * either emits a NavDirections to the transaction screen carrying the package and both values, or
 * emits a message for each field that failed. The screen collects every state as a shared flow,
 * and each value is pushed with tryEmit.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.events.SellTvPackageEvents
import com.fennerel.app.data.repository.AccountRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.ValidationRepository
import com.fennerel.app.v2.R
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.combine2
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonUI.views.compose_components.ErrorState
import com.fennerel.domain.ChannelPackage
import com.fennerel.domain.LinkKey
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.api.ValidationType
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.StringsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

class OrderPreviewSellTvPackageViewModel(
  val channelPackage: ChannelPackage,
  val validationRepository: ValidationRepository,
  private val accountRepository: AccountRepository,
  val stringsRepository: StringsRepository,
  linksRepository: LinksRepository,
  dispatcher: AppDispatchers
) : BaseViewModel(linksRepository, dispatcher) {

    // Getter renamed so it does not clash with getAccountInfo()
    @get:JvmName("getAccountInfo_2")
    var accountInfo : MutableSharedFlow<ContactInfo?> = createSharedFlowNoCache()

    /**
     * Each error flow carries an ErrorState whose message is null when cleared and a localized
     * string when validation failed.
     */
    var emailErrorState = createSharedFlowNoCache<ErrorState>()
    var phoneErrorState = createSharedFlowNoCache<ErrorState>()
    var isLoading = createSharedFlowNoCache<Boolean>()

    /**
     * Kept private so only this view model emits directions; the screen reads the read-only view
     * below.
     */
    private val _navigation = createSharedFlowNoCache<NavDirections>()
    val navigation: SharedFlow<NavDirections> = _navigation.asSharedFlow()

    fun onLinkClick(linkKey: LinkKey) {
      fetchAndNavigateToLink(linkKey)
    }

    /**
     * Clears both field errors and sets the prefilled contact info back to null in one call.
     */
    fun resetFieldsState() {
        emailErrorState.tryEmit(ErrorState(null))
        phoneErrorState.tryEmit(ErrorState(null))
        accountInfo.tryEmit(null)
    }

    /**
     * Collects every response of the repository flow, so several Success responses each replace
     * accountInfo. Error responses are ignored and leave the last emitted value in place.
     */
    fun getAccountInfo() {
        viewModelScope.launch {
            accountRepository.getAccountContactInfo().collect { response ->
                when(response) {
                    is ApiResponse.Error -> {  }
                    is ApiResponse.Success -> {
                        accountInfo.tryEmit(response.body)
                    }
                }
            }
        }
    }

    /**
     * The analytics event uses the package's offeringId and is sent on every call, before any
     * validation runs.
     */
    fun verifyEmailAndPhone(email: String, phone: String) {
        sendAnalyticsEvent(SellTvPackageEvents.confirmOrder(channelPackage.offeringId))
        isLoading.tryEmit(true)
        viewModelScope.launch {
            // single() needs the combined flow to emit exactly one pair of results. If it emits
            // none or more than one, single() throws instead of returning.
            val result = combine2(
                validationRepository.validate(ValidationType.EMAIL, email),
                validationRepository.validate(ValidationType.MSISDN, phone)
            ).single()

            // Navigation happens only when both validations succeed. It carries the values exactly
            // as entered.
            if(result.first.isSuccess() && result.second.isSuccess()) {
                _navigation.tryEmit(OrderPreviewSellTvPackageFragmentDirections.actionOrderPreviewSellTvPackageFragmentToSellTvPackageTransactionFragment(
                    channelPackage = channelPackage,
                    email = email,
                    phone = phone
                ))
            }
            // The two error checks are independent, so if both fields fail, both messages are
            // shown and isLoading is set to false twice.
            if (result.first.isError()) {
                isLoading.tryEmit(false) // zaprzestanie pokazywania loadera
                emailErrorState.tryEmit(ErrorState(stringsRepository.getString(R.string.repayment_contactinfo_contact_validationerror_email)))
            }
            // The phone is validated as MSISDN, and its error message comes from the strings
            // repository, just as the email's does.
            if (result.second.isError()) {
                isLoading.tryEmit(false)
                phoneErrorState.tryEmit(ErrorState(stringsRepository.getString(R.string.repayment_contactinfo_contact_validationerror_phone)))
            }
        }
    }

}
