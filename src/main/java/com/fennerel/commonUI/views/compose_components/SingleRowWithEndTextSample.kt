package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

internal object SingleRowWithEndTextSample :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Passes endText but not showEndArrow, so icon visibility follows SingleRow's default.
        SingleRow(
            title = "En titel",
            endText = "Högra texten",
            startIconRes = R.drawable.ic_question
        )
    }
}
