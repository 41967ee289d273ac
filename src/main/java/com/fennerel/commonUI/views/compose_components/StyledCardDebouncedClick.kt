/*
 * Wraps a click callback so each invocation goes through debounceOnClick.
 */
package com.fennerel.commonUI.views.compose_components

internal class StyledCardDebouncedClick (private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        debounceOnClick(onClick)
    }
}
