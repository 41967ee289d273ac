/*
 * Discards any action passed to it, doing nothing and returning Unit.
 */
package com.fennerel.app.views.home.more

internal object PreviewAnyHandler : (Any) -> Unit {
    override fun invoke(action: Any) = Unit
}
