/*
 * Builds the analytics event for a push-notification click. sendPushNotificationEvent works out
 * the logged-in flag from the session. pushNotificationEvent creates a base event through
 * SharedEvents.generalConfigurationEvent and runs the property block on that same instance, which
 * is then returned.
 */
package com.fennerel.analyticsv2.events

import android.net.Uri
import com.fennerel.analyticsv2.AnalyticsEvent
import com.fennerel.analyticsv2.EventNames
import com.fennerel.analyticsv2.EventPropNames
import com.fennerel.domain.Session

object PushNotificationEvents {
    fun sendPushNotificationEvent(
        clickAction: String,
        session: Session?,
        url: String? = null,
    ): AnalyticsEvent {
        // A null session, or one whose isLoggedIn is null or false, counts as logged out.
        val logged = session?.isLoggedIn == true
        return pushNotificationEvent(logged) {
            val publicId = session?.user?.prefixedPublicId
            val analyticsSessionId = session?.analyticsSessionID
            property(EventPropNames.click_action, clickAction)
            property(EventPropNames.click_type, "push_notification")
            property(EventPropNames.session_id, analyticsSessionId)
            property(EventPropNames.user_id, publicId)
            // Campaign properties are added only when url is non-null. Any utm query parameter
            // missing from the URL is passed to property as null.
            url?.let {
                val uri = Uri.parse(it)
                val campaign = uri.getQueryParameter("utm_source")
                val source = uri.getQueryParameter("utm_medium")
                val medium = uri.getQueryParameter("utm_campaign")
                val content = uri.getQueryParameter("utm_content")
                val term = uri.getQueryParameter("utm_term")

                property(EventPropNames.campaign, medium)
                property(EventPropNames.source, campaign)
                property(EventPropNames.medium, source)
                property(EventPropNames.term, term)
                property(EventPropNames.content, content)
            }
        }
    }

    private fun pushNotificationEvent(
        loggedIn: Boolean,
        initializer: AnalyticsEvent.() -> Unit,
    ): AnalyticsEvent {
        val event = SharedEvents.generalConfigurationEvent(EventNames.push_notification, loggedIn)
        // The initializer runs after the base configuration, so its properties are applied on top
        // of it.
        event.initializer()
        return event
    }
}
