package com.fennerel.app.views.login.ciam

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

// Counts taps on the logo and opens the debug login dialog from the sixth tap on.
private class DebugTapHandler(
    private val debugTapCounter: MutableState<Int>,
    private val openDialog: MutableState<Boolean>
) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        // The tap position is unused; the counter is never reset here, so it keeps counting past
        // six.
        debugTapCounter.value += 1
        if (debugTapCounter.value >= 6) openDialog.value = true
    }
}
