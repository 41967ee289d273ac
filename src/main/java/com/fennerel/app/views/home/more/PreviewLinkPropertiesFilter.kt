/*
 * Rejects all link properties, because the predicate returns false for every input.
 */
package com.fennerel.app.views.home.more

import com.fennerel.domain.LinkProperties

internal object PreviewLinkPropertiesFilter : (LinkProperties) -> Boolean {
    override fun invoke(properties: LinkProperties): Boolean = false
}
