/*
 * Relays badge updates for bottom bar tabs: update pushes into a shared flow, and observers
 * collect distinctUpdateFlow, which skips an update equal to the one just before it.
 */
package com.fennerel.app.views

import com.fennerel.app.views.home.HomeActivity
import com.fennerel.commonCore.extensions.createSharedFlowWithBuffer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class BottomBarBadgeManager {

    data class BottomTabBadgeUpdate(val tab: HomeActivity.BottomTab, val number: Int? = 1)

    private val _flow: MutableSharedFlow<BottomTabBadgeUpdate> =
        createSharedFlowWithBuffer<BottomTabBadgeUpdate>(HomeActivity.BottomTab.values().size)
    val distinctUpdateFlow: Flow<BottomTabBadgeUpdate> = _flow.distinctUntilChanged()

    /**
     * Uses the non-suspending tryEmit, whose Boolean result tells whether the flow accepted the
     * update.
     */
    fun update(update: BottomTabBadgeUpdate) =
        _flow.tryEmit(update)
}
