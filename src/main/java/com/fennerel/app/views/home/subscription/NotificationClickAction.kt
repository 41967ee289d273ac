/*
 * Turns a notification click into a call to the URL callback, passing only the notification's url
 * field.
 */
package com.fennerel.app.views.home.subscription

import com.fennerel.domain.api.Notification

private class NotificationClickAction(
    private val onNotificationClick:(url:String) -> Unit
):(Notification) -> Unit{
    override fun invoke(notification: Notification){
        onNotificationClick.invoke(notification.url)
    }
}
