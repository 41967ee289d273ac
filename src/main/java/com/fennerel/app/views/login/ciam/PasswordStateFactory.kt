/*
 * Creates a new password state holding an empty string on each call.
 */
package com.fennerel.app.views.login.ciam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object PasswordStateFactory : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
