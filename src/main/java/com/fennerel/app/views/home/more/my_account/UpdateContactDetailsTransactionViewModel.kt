/*
 * Sends a contact-info update through the account repository and publishes the outcome.
 * saveContactDetails collects the repository's response flow. On success it emits a ContactInfo
 * built from the submitted values and logs a success event. On error it emits the error and logs a
 * failure event, and it ignores every other response type. onFinished is a separate signal that
 * the caller triggers on its own.
 */
package com.fennerel.app.views.home.more.my_account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.MyAccountEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.data.repository.AccountRepository
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.account.NewContactInfo
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class UpdateContactDetailsTransactionViewModel(
    val accountRepository: AccountRepository, val tracker: AnalyticService
) : ViewModel() {
    /**
     * Emissions use tryEmit, which never suspends inside collect; it returns false and drops the
     * value when the flow's buffer cannot take it.
     */
    private val _transactionResult: MutableSharedFlow<Data<ContactInfo>> = createSharedFlowCacheLast()
    val transactionResult: SharedFlow<Data<ContactInfo>> = _transactionResult

    private val _onFinished = createSharedFlowNoCache<Unit>()
    val onFinished: SharedFlow<Unit> = _onFinished.asSharedFlow()

    fun saveContactDetails(newContactInfo: NewContactInfo) {
        viewModelScope.launch {
            // Collection runs in viewModelScope, so it is cancelled when the ViewModel is cleared
            // and no result is emitted after that.
            accountRepository.updateContactInfo(newContactInfo).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        // The emitted data comes from the request, not the response: msisdn
                        // becomes phone, so observers see the values that were sent.
                        _transactionResult.tryEmit(
                            Data.success(
                                ContactInfo(
                                    email = newContactInfo.email,
                                    phone = newContactInfo.msisdn,
                                )
                            )
                        )
                        MyAccountEvents.saveContactSuccessEvent() sendTo tracker
                    }
                    is ApiResponse.Error -> {
                        _transactionResult.tryEmit(Data.error(it.error))
                        MyAccountEvents.saveContactErrorEvent() sendTo tracker
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Returns what tryEmit reports, which is false when the signal could not be buffered without
     * suspending.
     */
    fun onFinished(): Boolean {
        return _onFinished.tryEmit(Unit)
    }
}
