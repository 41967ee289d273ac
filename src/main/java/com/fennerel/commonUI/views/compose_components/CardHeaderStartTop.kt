package com.fennerel.commonUI.views.compose_components

import androidx.constraintlayout.compose.ConstrainScope

// Constrain the start icon to the top of the header
private val startTopConstraints: ConstrainScope.() -> Unit = {
    // Anchor the start of the icon to the start of the parent
    start.linkTo(parent.start)

    // Anchor the top of the icon to the top of the parent
    top.linkTo(parent.top)
}
