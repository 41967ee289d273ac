/*
 * Composable helpers that pass a Data's success value or its error to a callback only in that
 * state.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.repository.utils.Data

@Composable
inline fun <T> Data<T>.whenSuccessCompose(then: (T) -> Unit) {
    if (this.isSuccess()) then(this.requireSuccess())
}

@Composable
inline fun <T> Data<T>.whenErrorCompose(then: (Throwable) -> Unit) {
    if (this.isError()) then(this.requireError())
}
