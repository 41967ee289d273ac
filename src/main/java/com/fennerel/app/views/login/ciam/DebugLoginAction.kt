/*
 * Submits the debug credentials, reading both state holders only when invoked so the latest typed
 * values are passed.
 */
package com.fennerel.app.views.login.ciam

import androidx.compose.runtime.MutableState

private class DebugLoginAction(
    private val onDebugLogin: (String, String) -> Unit,
    private val username: MutableState<String>,
    private val password: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        onDebugLogin(username.value, password.value)
    }
}
