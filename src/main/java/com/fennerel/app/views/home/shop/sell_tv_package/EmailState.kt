/*
 * Each call runs the delegated lambda, creating a new String MutableState.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object EmailState : () -> MutableState<String> by { mutableStateOf("") }
