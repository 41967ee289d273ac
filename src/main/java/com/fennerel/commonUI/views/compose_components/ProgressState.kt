package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.State
import com.fennerel.app.views.ButtonStyle

/**
 * Only animationState is required; equality compares onClickButton by reference, so a freshly
 * created lambda makes otherwise identical states unequal.
 */
data class ProgressState(
    val animationState: ProgressAnimationState,
    val title: String? = null,
    val subtitle: String? = null,
    val subtitleAlignLeft: State<Boolean>? = null,
    val buttonText: String? = null, // Custom button text
    val buttonStyle: ButtonStyle = ButtonStyle.FennerelButtonNotFilled, // Custom button style
    val onClickButton: (() -> Unit)? = null, // Custom button click action
    val buttonAlignBottom: Boolean = true, // Button alignment
    val buttonIconRes: Int? = null, // Optional custom icon
    val iconState: IconState? = null
)
