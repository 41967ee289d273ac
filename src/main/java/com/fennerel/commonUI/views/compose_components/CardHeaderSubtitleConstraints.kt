package com.fennerel.commonUI.views.compose_components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

// Constrain an element to the end of the subtitle, centered vertically on it
private fun subtitleConstraints(
    subtitleRef: ConstrainedLayoutReference,
    endMostBarrier: ConstraintLayoutBaseScope.VerticalAnchor
): ConstrainScope.() -> Unit = {
    // Anchor the start of the element to the end of the subtitle
    start.linkTo(subtitleRef.end, margin = 4.dp)
    // Anchor the end of the element to the end most barrier
    end.linkTo(endMostBarrier)

    // Anchor the top & bottom of the element to the top & bottom of the subtitle
    top.linkTo(subtitleRef.top)
    bottom.linkTo(subtitleRef.bottom)

    // Use remaining space in layout to fill the element
    width = Dimension.fillToConstraints
}
