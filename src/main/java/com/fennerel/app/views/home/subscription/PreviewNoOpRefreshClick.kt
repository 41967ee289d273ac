/*
 * Parameterless singleton function whose empty invoke body makes every call do nothing.
 */
package com.fennerel.app.views.home.subscription

@Suppress("ClassName")
private data object PreviewNoOpRefreshClick : () -> Unit {
    override fun invoke() {}
}
