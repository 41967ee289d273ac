/*
 * Zero-argument function object; its invoke is empty, so calls have no observable effect.
 */
package com.fennerel.app.views.home.subscription

@Suppress("ClassName")
private data object PreviewNoOpSoftUpdateClick : () -> Unit {
    override fun invoke() {}
}
