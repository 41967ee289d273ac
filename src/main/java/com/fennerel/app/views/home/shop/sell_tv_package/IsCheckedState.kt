/*
 * Each call runs the delegated lambda, creating a new MutableState set to false.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IsCheckedState : () -> MutableState<Boolean> by { mutableStateOf(false) }
