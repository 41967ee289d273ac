/*
 * FlowCollector that writes each emitted Boolean into the shared isScrolledToTop state, so the
 * state holds the latest value.
 */
package com.fennerel.app.views.home.more.stores

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class ScrollTopFlowCollector(
    private val isScrolledToTop: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean): Unit = run {
        isScrolledToTop.value = value
    }
}
