package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

internal object SingleRowWrappingTitleWithEndTextSample :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // initialLineCount = 2 lets the long title wrap to a second line next to endText.
        SingleRow(
            title = "En titel som är väldigt lång och bör radbrytas",
            endText = "Högra texten",
            startIconRes = R.drawable.ic_question,
            initialLineCount = 2
        )
    }
}
