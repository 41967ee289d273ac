/*
 * Takes a link string and discards it; invoke does no work.
 */
package com.fennerel.app.views.home.subscription

@Suppress("ClassName")
private data object PreviewNoOpNotificationClick : Function1<String, Unit> {
    override fun invoke(link: String) {}
}
