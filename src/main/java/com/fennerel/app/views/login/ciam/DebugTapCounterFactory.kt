/*
 * Creates the tap-count state, starting at zero, each time it is invoked.
 */
package com.fennerel.app.views.login.ciam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object DebugTapCounterFactory : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(0)
}
