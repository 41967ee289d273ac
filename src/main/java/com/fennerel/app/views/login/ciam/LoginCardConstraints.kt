/*
 * Pins an element to the parent's top, start and end, and stretches its height down to the login
 * card.
 */
package com.fennerel.app.views.login.ciam

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

private class LoginCardConstraints(
    private val loginCard: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(constraints.parent.top)
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(constraints.parent.end)
        // The negative margin puts the bottom 20dp below the card's top, so the two overlap.
        constraints.bottom.linkTo(loginCard.top, margin = (-20).dp)
        constraints.height = Dimension.fillToConstraints
    }
}
