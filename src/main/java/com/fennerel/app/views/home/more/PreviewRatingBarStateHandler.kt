/*
 * Receives a MoreTabRatingBarState and drops it, so invoking it has no effect.
 */
package com.fennerel.app.views.home.more

import com.fennerel.commonUI.views.compose_components.MoreTabRatingBarState

internal object PreviewRatingBarStateHandler : (MoreTabRatingBarState) -> Unit {
    override fun invoke(input: MoreTabRatingBarState) = Unit
}
