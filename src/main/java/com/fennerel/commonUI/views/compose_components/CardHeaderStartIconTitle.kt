package com.fennerel.commonUI.views.compose_components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

// Constrain the title to the start icon and the top of the header
private fun startIconTitleConstraints(
    startIconRef: ConstrainedLayoutReference,
    endMostBarrier: ConstraintLayoutBaseScope.VerticalAnchor,
    subtitle: String?,
): ConstrainScope.() -> Unit = {
    // Anchor the start of the title to the end of the icon
    start.linkTo(startIconRef.end)
    // Anchor the end of the title to the end most barrier
    end.linkTo(endMostBarrier)

    // Anchor the top of the title to the top of the parent
    top.linkTo(parent.top)
    // If there is no subtitle, anchor the bottom of the title to the bottom of the parent
    if (subtitle == null) bottom.linkTo(parent.bottom)

    // Use remaining space in layout to fill the title
    width = Dimension.fillToConstraints
}
