/*
 * Drives the first step of a SIM lock or unlock. onNextClicked either reopens this same screen or
 * raises a lock or unlock dialog flag. Dismissing a dialog logs a cancel event and clears its
 * flag, while onConfirm moves on to the transition screen. Navigation leaves through a flow that
 * keeps no value, and dialog visibility through flows that keep their last value.
 */
package com.fennerel.app.views.subscription_details.lock_sim

import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections

import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.ManageSimEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ManageSimStartViewModel(
    var subscription: Subscription,
    var simCard: SimCard?,
    var hasSimData: Boolean,
    var shouldLock: Boolean,
    val tracker: AnalyticService
) : ViewModel() {

    /**
     * Only this view model can emit destinations, because others see it only through the read-only
     * navigation flow.
     */
    private val _navigation = createSharedFlowNoCache<NavDirections>()
    val navigation: SharedFlow<NavDirections> = _navigation.asSharedFlow()

    var showLockDialog: MutableSharedFlow<Boolean> = createSharedFlowCacheLast()
    var showUnlockDialog: MutableSharedFlow<Boolean> = createSharedFlowCacheLast()


    /**
     * The parameter shadows the shouldLock property, so both branches use the caller's value.
     */
    fun onNextClicked(shouldLock: Boolean) {
        // With neither SIM data nor a SIM card, this reopens the screen with hasSimData true and
        // the lock flag inverted, so shouldLock true navigates with false.
        if (!hasSimData && simCard == null) {
            _navigation.tryEmit(
                ManageSimStartFragmentDirections.actionManageSimStartFragmentToManageSimStartFragment(
                    subscription, simCard, true, !shouldLock
                )
            )
        } else {
            if (shouldLock) showLockDialog.tryEmit(true)
            else showUnlockDialog.tryEmit(true)
        }
    }

    fun onDismissLock() {
        ManageSimEvents.manageSimLockCancel().sendTo(tracker)
        showLockDialog.tryEmit(false)
    }

    fun onDismissUnLock() {
        ManageSimEvents.manageSimUnlockCancel().sendTo(tracker)
        showUnlockDialog.tryEmit(false)
    }

    /**
     * Passes the argument rather than the shouldLock property, and sends only the subscription id
     * onward.
     */
    fun onConfirm(shouldLock: Boolean) {
        _navigation.tryEmit(
            ManageSimStartFragmentDirections.actionManageSimStartFragmentToManageSimTransitionFragment(subscription.id, shouldLock)
        )
    }

}
