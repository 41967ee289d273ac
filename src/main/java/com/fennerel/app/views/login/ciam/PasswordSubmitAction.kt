/*
 * Runs the debug login from the password field's keyboard action; the scope is ignored and both
 * values are read at that moment.
 */
package com.fennerel.app.views.login.ciam

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

private class PasswordSubmitAction(
    private val onDebugLogin: (String, String) -> Unit,
    private val username: MutableState<String>,
    private val password: MutableState<String>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        onDebugLogin(username.value, password.value)
    }
}
