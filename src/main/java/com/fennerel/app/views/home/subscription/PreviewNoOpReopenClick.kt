/*
 * Singleton of type () -> Unit whose invoke returns without doing anything.
 */
package com.fennerel.app.views.home.subscription

@Suppress("ClassName")
private data object PreviewNoOpReopenClick : () -> Unit {
    override fun invoke() {}
}
