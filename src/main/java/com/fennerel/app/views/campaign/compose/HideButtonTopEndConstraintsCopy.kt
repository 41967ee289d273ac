package com.fennerel.app.views.campaign.compose

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Same as HideButtonTopEndConstraints: pins the hide button to the parent's top-end corner.
 */
internal object HideButtonTopEndConstraintsCopy : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.top.linkTo(constrainScope.parent.top)
    }
}
