/*
 * Constraint block that sets nothing, for places where a ConstrainScope lambda is required.
 */
package com.fennerel.app.views.home.more.stores

import androidx.constraintlayout.compose.ConstrainScope

private object EmptyConstrainScope : Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainAs: ConstrainScope) {
    }
}
