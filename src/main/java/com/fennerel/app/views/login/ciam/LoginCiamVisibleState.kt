/*
 * Private factory; each call returns a new MutableState set to false.
 */
package com.fennerel.app.views.login.ciam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private val LoginCiamVisibleState: () -> MutableState<Boolean> = { mutableStateOf(false) }
