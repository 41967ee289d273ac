/*
 * Creates a new Compose text state holding an empty string each time it is invoked.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object CareOfStateFactory : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
