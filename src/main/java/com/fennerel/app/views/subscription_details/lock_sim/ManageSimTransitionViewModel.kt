/*
 * Sends a request to lock or unlock a SIM card and reports the outcome to the screen through a
 * shared flow of results, while a separate flow carries navigation requests. startTransaction sets
 * the result to loading, waits for the first reply from the subscription repository and, on
 * success, records a pending transaction with the transaction repository. The shouldLock flag is
 * read both when the request is built and when the transaction status is chosen, so it must be set
 * before startTransaction is called.
 */
package com.fennerel.app.views.subscription_details.lock_sim

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import com.fennerel.analyticsv2.events.SubscriptionEvents
import com.fennerel.app.data.repository.SubscriptionDetailsRepository
import com.fennerel.app.data.repository.transaction.ManageSimTransactionRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.domain.api.SimCardTransaction
import com.fennerel.domain.api.SimCardTransactionStatus
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.toData

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ManageSimTransitionViewModel(
    shouldLock: Boolean,
    val subscriptionDetailsRepository: SubscriptionDetailsRepository,
    val manageSimTransactionRepository: ManageSimTransactionRepository,
    private val appDispatchers: AppDispatchers
): ViewModel() {

    /**
     * Holds the most recently launched transaction coroutine; each call to startTransaction
     * overwrites it.
     */
    private var transactionJob: Job? = null
    var shouldLock: Boolean = shouldLock

    private val _transactionResult = createSharedFlowCacheLast<Data<Unit>>()
    val transactionResult: SharedFlow<Data<Unit>> = _transactionResult

    private val _navigation = createSharedFlowNoCache<NavDirections>()
    val navigation = _navigation.asSharedFlow()

    fun startTransaction(msisdn: String) {
        transactionJob = viewModelScope.launch(appDispatchers.io) {
            _transactionResult.tryEmit(Data.loading())
            // Only the first emission of the repository flow is taken, so the request produces
            // exactly one result.
            subscriptionDetailsRepository.lockSimCard(msisdn, shouldLock
            ).first().toData().let {
                if (it.isSuccess()) {
                    if(shouldLock) {
                        SubscriptionEvents.lockSim().send()
                    }

                    // The transaction is recorded only after a successful reply, with a status of
                    // LOCKING when shouldLock is true and UNLOCKING otherwise.
                    manageSimTransactionRepository.addTransaction(
                        SimCardTransaction.new4minTransaction(
                            msisdn,
                            if (shouldLock) SimCardTransactionStatus.LOCKING else SimCardTransactionStatus.UNLOCKING,
                        )
                    )
                    _transactionResult.tryEmit(Data.success())
                } else {
                    // A failed reply emits the repository's error and records no transaction.
                    _transactionResult.tryEmit(Data.error(it.requireError()))
                }

            }
        }
    }

    /**
     * Navigates from this screen to the mobile subscription screen.
     */
    fun onNextClicked() {
        val navigation = ManageSimTransitionFragmentDirections.actionManageSimTransitionFragmentToMobileFragment()
        _navigation.tryEmit(navigation)
    }
}
