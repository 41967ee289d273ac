/*
 * Ignores every LinkKey it receives; one shared instance serves as a no-op callback.
 */
package com.fennerel.app.views.benefits

import com.fennerel.domain.LinkKey

internal object PreviewBenefitsTabLoadLinkKey : Function1<LinkKey, Unit> {
  override fun invoke(it: LinkKey): Unit {
  }
}
