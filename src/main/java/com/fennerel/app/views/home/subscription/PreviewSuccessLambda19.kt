package com.fennerel.app.views.home.subscription

/**
 * Takes a non-null string, never reads it, and returns Unit.
 */
@Suppress("ClassName")
private data object PreviewSuccessLambda19 : Function1<String, Unit> {
    override fun invoke(p1: String) {}
}
