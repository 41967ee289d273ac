/*
 * Singleton no-op handler that accepts any LinkKey and does nothing.
 */
package com.fennerel.app.views.benefits

import com.fennerel.domain.LinkKey

internal object PreviewMultipleChoiceFasterBbLink : (LinkKey) -> Unit {
    override fun invoke(it: LinkKey) {}
}
