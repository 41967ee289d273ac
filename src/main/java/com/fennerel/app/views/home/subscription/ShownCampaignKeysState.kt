/*
 * Creates a fresh state holding an empty key list on every call.
 */
package com.fennerel.app.views.home.subscription

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShownCampaignKeysState : Function0<MutableState<List<String>>> {
    override fun invoke(): MutableState<List<String>> = mutableStateOf<List<String>>(emptyList())
}
