/*
 * Renders a SingleRow whose title runs well past one line, beside the ic_question start icon and
 * an end arrow. No initialLineCount is passed, so wrapping follows SingleRow's default.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

internal object SingleRowLongTitleWithEndArrowSample :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SingleRow(
            title = "Title lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
            startIconRes = R.drawable.ic_question,
            showEndArrow = true
        )
    }
}
