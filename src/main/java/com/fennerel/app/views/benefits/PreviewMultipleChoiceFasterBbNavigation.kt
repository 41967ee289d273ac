/*
 * Singleton no-op handler that accepts any NavDirections and does nothing.
 */
package com.fennerel.app.views.benefits

import androidx.navigation.NavDirections

internal object PreviewMultipleChoiceFasterBbNavigation : (NavDirections) -> Unit {
    override fun invoke(it: NavDirections) {}
}
