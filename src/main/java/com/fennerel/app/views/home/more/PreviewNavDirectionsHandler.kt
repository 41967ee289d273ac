/*
 * Accepts navigation directions and discards them without navigating anywhere.
 */
package com.fennerel.app.views.home.more

import androidx.navigation.NavDirections

internal object PreviewNavDirectionsHandler : (NavDirections) -> Unit {
    override fun invoke(directions: NavDirections) = Unit
}
