/*
 * Stateless object satisfying (NavDirections) -> Unit whose invoke ignores its argument.
 */
package com.fennerel.app.views.benefits

import androidx.navigation.NavDirections

internal object PreviewSingleChoiceMoreDataNavigation : (NavDirections) -> Unit {
    override fun invoke(it: NavDirections) {}
}
