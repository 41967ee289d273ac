/*
 * Progress animation states: loading, a resource icon that is tinted by default, success, or
 * failure.
 */
package com.fennerel.commonUI.views.compose_components

sealed class ProgressAnimationState {
    object Loading : ProgressAnimationState()
    data class Icon(val iconResId: Int, val shouldTint: Boolean = true) :
        ProgressAnimationState()

    object Success : ProgressAnimationState()
    object Failure : ProgressAnimationState()
}
