/*
 * Returns true only while the scroll offset is exactly 0, the top.
 */
package com.fennerel.app.views.home.more.stores

import androidx.compose.foundation.ScrollState

private class IsScrolledToTop(
    private val scrollState: ScrollState,
) : Function0<Boolean> {
    override operator fun invoke(): Boolean = scrollState.value == 0
}
