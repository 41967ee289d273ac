/*
 * Stateless object satisfying (LinkKey) -> Unit whose invoke ignores its argument.
 */
package com.fennerel.app.views.benefits

import com.fennerel.domain.LinkKey

internal object PreviewSingleChoiceMoreDataLink : (LinkKey) -> Unit {
    override fun invoke(it: LinkKey) {
    }
}
