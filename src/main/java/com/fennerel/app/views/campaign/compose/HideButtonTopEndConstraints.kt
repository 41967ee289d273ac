/*
 * Constraint block placing an element in its parent's top-end corner by linking its end and top
 * edges.
 */
package com.fennerel.app.views.campaign.compose

import androidx.constraintlayout.compose.ConstrainScope

internal object HideButtonTopEndConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.top.linkTo(constrainScope.parent.top)
    }
}
