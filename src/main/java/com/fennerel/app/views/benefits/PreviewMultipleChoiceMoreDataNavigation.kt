/*
 * Singleton function object taking NavDirections; invoking it has no effect.
 */
package com.fennerel.app.views.benefits

import androidx.navigation.NavDirections

internal object PreviewMultipleChoiceMoreDataNavigation : (NavDirections) -> Unit {
    override fun invoke(it: NavDirections) {
    }
}
