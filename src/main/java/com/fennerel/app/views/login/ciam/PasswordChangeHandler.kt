/*
 * Copies each edited password text into the shared password state unchanged.
 */
package com.fennerel.app.views.login.ciam

import androidx.compose.runtime.MutableState

private class PasswordChangeHandler(
    private val password: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        password.value = it
    }
}
