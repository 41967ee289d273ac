package com.fennerel.app.views.home.subscription

/**
 * Zero-argument callback with an empty body; the data object is one shared stateless instance.
 */
@Suppress("ClassName")
private data object PreviewSuccessLambda3 : () -> Unit {
    override fun invoke() {}
}
