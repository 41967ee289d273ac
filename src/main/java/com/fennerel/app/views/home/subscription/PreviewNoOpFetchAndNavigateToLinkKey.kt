/*
 * Ignores both the LinkKey and the nullable extra query string, null included, and does nothing.
 */
package com.fennerel.app.views.home.subscription

import com.fennerel.domain.LinkKey

@Suppress("ClassName")
private data object PreviewNoOpFetchAndNavigateToLinkKey : Function2<LinkKey, String?, Unit> {
    override fun invoke(
        linkKey: LinkKey,
        extraQueries: String?,
    ) {}
}
