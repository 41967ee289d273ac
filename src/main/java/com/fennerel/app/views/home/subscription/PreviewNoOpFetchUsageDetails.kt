/*
 * Zero-argument singleton function; invoking it has no effect and returns Unit.
 */
package com.fennerel.app.views.home.subscription

@Suppress("ClassName")
private data object PreviewNoOpFetchUsageDetails : () -> Unit {
    override fun invoke() {}
}
