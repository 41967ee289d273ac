/*
 * Singleton function object taking a LinkKey; invoking it has no effect.
 */
package com.fennerel.app.views.benefits

import com.fennerel.domain.LinkKey

internal object PreviewMultipleChoiceMoreDataLink : (LinkKey) -> Unit {
    override fun invoke(it: LinkKey) {}
}
