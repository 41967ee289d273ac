/*
 * Flips the shown-password flag and ignores the Boolean passed in, so each call toggles.
 */
package com.fennerel.app.views.login.ciam

import androidx.compose.runtime.MutableState

private class TogglePasswordVisibility(
    private val showPw: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        showPw.value = !showPw.value
    }
}
