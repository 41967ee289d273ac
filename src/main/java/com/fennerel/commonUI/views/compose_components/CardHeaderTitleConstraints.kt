package com.fennerel.commonUI.views.compose_components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

// Constrain the subtitle below the title
private fun titleConstraints(
    startIconRef: ConstrainedLayoutReference,
    endMostBarrier: ConstraintLayoutBaseScope.VerticalAnchor,
    titleRef: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    // Anchor the start of the subtitle to the end of the icon
    start.linkTo(startIconRef.end)
    // Anchor the end of the subtitle to the end most barrier
    end.linkTo(endMostBarrier)

    // Anchor the top of the subtitle to the bottom of the title
    top.linkTo(titleRef.bottom, margin = 4.dp)

    // Use remaining space in layout to fill the subtitle
    width = Dimension.fillToConstraints
}
