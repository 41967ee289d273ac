package com.fennerel.commonUI.views.compose_components

import androidx.constraintlayout.compose.ConstrainScope

// Constrain the end icon to the end of the header
private val endTopConstraints: ConstrainScope.() -> Unit = {
    // Anchor the end of the icon to the end of the parent
    end.linkTo(parent.end)

    // Anchor the top & bottom of the icon to the center of the parent
    linkTo(parent.top, parent.bottom)
}
