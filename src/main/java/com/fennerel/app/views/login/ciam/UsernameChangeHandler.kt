/*
 * Copies each edited username text into the shared username state unchanged.
 */
package com.fennerel.app.views.login.ciam

import androidx.compose.runtime.MutableState

private class UsernameChangeHandler(
    private val username: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        username.value = it
    }
}
