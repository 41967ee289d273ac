/*
 * Zero-argument singleton function whose invoke does nothing and returns Unit.
 */
package com.fennerel.app.views.home.subscription

@Suppress("ClassName")
private data object PreviewNoOpDismissSoftUpdateClick : () -> Unit {
    override fun invoke() {}
}
