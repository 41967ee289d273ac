package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.Composable
import com.fennerel.commonUI.R

internal object ComposableSingletonsSingleRowComponentKt10 :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Differs from ComposableSingletonsSingleRowComponentKt4 only by showDivider = true.
        SingleRow(
            title = "En titel!",
            actionIconRes = R.drawable.ic_question,
            showActionIcon = true,
            showDivider = true
        )
    }
}
