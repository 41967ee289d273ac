/*
 * Renders the minimal SingleRow sample: a one-word title, the ic_question start icon and an end
 * arrow, from an object usable as a composable lambda.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

internal object SingleRowTitleWithEndArrowSample :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SingleRow(
            title = "Title",
            startIconRes = R.drawable.ic_question,
            showEndArrow = true
        )
    }
}
