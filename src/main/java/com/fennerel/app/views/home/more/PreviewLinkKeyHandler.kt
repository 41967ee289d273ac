/*
 * Ignores the link key and never invokes the given properties callback.
 */
package com.fennerel.app.views.home.more

import com.fennerel.domain.LinkKey
import com.fennerel.domain.LinkProperties

internal object PreviewLinkKeyHandler : (LinkKey, (LinkProperties) -> Unit) -> Unit {
    override fun invoke(key: LinkKey, action: (LinkProperties) -> Unit) = Unit
}
