package com.fennerel.commonUI.views.compose_components

import androidx.constraintlayout.compose.ConstrainScope

// Constrain the end indicator to the end of the header
private val indicatorConstraints: ConstrainScope.() -> Unit = {
    // Anchor the end of the indicator to the end of the parent
    end.linkTo(parent.end)

    // Anchor the top & bottom of the indicator to the center of the parent
    linkTo(parent.top, parent.bottom)
}
