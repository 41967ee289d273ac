package com.fennerel.commonUI.views.compose_components

import androidx.constraintlayout.compose.ConstrainScope

// Constrain the end button to the end of the header, centered vertically
private val buttonConstraints: ConstrainScope.() -> Unit = {
    // Anchor the end of the button to the end of the parent
    end.linkTo(parent.end)

    // Anchor the top & bottom of the button to the center of the parent
    linkTo(parent.top, parent.bottom)
}
