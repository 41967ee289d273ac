/*
 * Declares a singleton that is itself a composable function value; invoking it draws one SingleRow
 * with a title, start icon and end arrow.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

internal object SingleRowExclaimedTitleSampleCopy :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The same row as SingleRowExclaimedTitleSample.
        SingleRow(
            title = "En titel!",
            startIconRes = R.drawable.ic_question,
            showEndArrow = true
        )
    }
}
