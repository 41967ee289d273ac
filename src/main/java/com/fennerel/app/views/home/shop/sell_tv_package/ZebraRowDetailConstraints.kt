/*
 * Constraint block that stretches an element horizontally between the parent's start and the
 * element held in detailRef, with 4 dp top and bottom margins to the parent.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ZebraRowDetailConstraints(private val detailRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        // fillToConstraints makes the width span between both horizontal links: if detailRef
        // starts at 200 dp, this element runs from 12 dp to 188 dp.
        width = Dimension.fillToConstraints
        height = Dimension.wrapContent
        bottom.linkTo(parent.bottom, margin = 4f.dp)
        top.linkTo(parent.top, margin = 4f.dp)
        start.linkTo(parent.start, margin = 12f.dp)
        end.linkTo(detailRef.start, margin = 12f.dp)
    }
}
