/*
 * Constraint block that sizes an element to its content, centres it vertically in the parent, and
 * pins its end 8 dp inside the parent's end.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object ZebraRowCenterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        width = Dimension.wrapContent
        height = Dimension.wrapContent
        centerVerticallyTo(parent)
        end.linkTo(parent.end, margin = 8f.dp)
    }
}
