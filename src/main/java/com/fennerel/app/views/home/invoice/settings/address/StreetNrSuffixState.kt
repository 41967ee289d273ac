/*
 * Invoking it gives a separate Compose state holding an empty string every time.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object StreetNrSuffixState : () -> MutableState<String> {
    override fun invoke() = mutableStateOf("")
}
