/*
 * Does nothing when invoked, and fits wherever a () -> Unit is required.
 */
package com.fennerel.app.views.home.more

internal object PreviewNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
