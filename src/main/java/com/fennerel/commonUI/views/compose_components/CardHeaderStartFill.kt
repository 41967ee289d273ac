package com.fennerel.commonUI.views.compose_components

import androidx.constraintlayout.compose.ConstrainScope

// Constrain the start icon to the start of the header, centered vertically
private val startFillConstraints: ConstrainScope.() -> Unit = {
    // Anchor the start of the icon to the start of the parent
    start.linkTo(parent.start)

    // Anchor the top & bottom of the icon to the center of the parent
    linkTo(parent.top, parent.bottom)
}
