/*
 * Behaves the same as PreviewNoOpAction: invoking it has no effect.
 */
package com.fennerel.app.views.home.more

internal object PreviewNoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
