package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

internal object SingleRowSwedishTitleSample :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Matches SingleRowExclaimedTitleSample except that the title has no
        // exclamation mark.
        SingleRow(
            title = "En titel",
            startIconRes = R.drawable.ic_question,
            showEndArrow = true
        )
    }
}
