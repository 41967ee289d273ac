package com.fennerel.app.views.home.subscription

import com.fennerel.domain.LinkKey

/**
 * No-op callback: ignores the link key and the nullable string, returns Unit.
 */
@Suppress("ClassName")
private data object PreviewSuccessLambda2 : Function2<LinkKey, String?, Unit> {
    override fun invoke(
        p1: LinkKey,
        p2: String?,
    ) {}
}
