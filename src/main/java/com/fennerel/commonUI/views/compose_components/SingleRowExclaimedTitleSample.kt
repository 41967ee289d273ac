/*
 * Implements the composable function type to render a SingleRow titled "En titel!" with the
 * ic_question start icon and an end arrow.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

internal object SingleRowExclaimedTitleSample :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SingleRow(
            title = "En titel!",
            startIconRes = R.drawable.ic_question,
            showEndArrow = true
        )
    }
}
