/*
 * Ignores every NavDirections it receives; one shared instance serves as a no-op callback.
 */
package com.fennerel.app.views.benefits

import androidx.navigation.NavDirections

internal object PreviewBenefitsTabNavigation : Function1<NavDirections, Unit> {
  override fun invoke(it: NavDirections): Unit {
  }
}
