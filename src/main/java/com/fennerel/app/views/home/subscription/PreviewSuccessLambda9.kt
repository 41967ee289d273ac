package com.fennerel.app.views.home.subscription

/**
 * Empty zero-argument callback; being a data object, every reference compares equal.
 */
@Suppress("ClassName")
private data object PreviewSuccessLambda9 : () -> Unit {
    override fun invoke() {}
}
