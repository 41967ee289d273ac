/*
 * Builds analytics events for a subscription's settings screens, using the subscription's
 * analytics name as category and the setting category's name as label. For events about a single
 * setting, the label also has the setting name after a dash. Viewing and cancelling use fixed
 * actions, toggling and expanding use free-text actions, and a failed change attaches an error
 * property.
 */
package com.fennerel.analytics.events.settings

import com.fennerel.analytics.commons.analyticsSimpleName
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProperty
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.settings.Setting
import com.fennerel.domain.api.subscriptions.settings.SettingCategory

object SettingsEvents {

    fun screenEvents(subscription: Subscription, settingCategory: SettingCategory) = "${subscription.analyticsSimpleName} - ${settingCategory.name}"

    fun settingsViewedEvent(subscription: Subscription, settingCategory: SettingCategory) = fennerelEvent {
        label = settingCategory.name
        action = EventAction.CLICK
        category = subscription.analyticsSimpleName
    }

    fun settingsCancelledEvent(subscription: Subscription, settingCategory: SettingCategory) = fennerelEvent {
        label = settingCategory.name
        action = EventAction.CANCEL
        category = subscription.analyticsSimpleName
    }

    fun settingChangeEvent(
        subscription: Subscription,
        settingCategory: SettingCategory,
        setting: Setting,
        isEnabled: Boolean
    ) = fennerelEvent {
        // Only this event sets an explicit event name, and it uses a custom action string instead
        // of an EventAction value.
        eventName = "mobile_configuration"
        label = "${settingCategory.name} - ${setting.name}"
        // Records the resulting state, so turning a setting on logs "On".
        customAction=if(isEnabled) "On" else "Off"
        category = subscription.analyticsSimpleName
    }

    fun settingChangeErrorEvent(subscription: Subscription, settingCategory: SettingCategory, errorMessage: String?) =
        fennerelEvent {
            label = settingCategory.name
            action = EventAction.ERROR
            category = subscription.analyticsSimpleName
            properties = listOf(fennerelProperty {

                type = PropertyType.ERROR
                // A null message becomes a fixed placeholder, so the error property always has a
                // value.
                value = errorMessage ?: "no error message"
            })
        }

    fun settingExpandDetailsEvent(
        subscription: Subscription,
        settingCategory: SettingCategory,
        setting: Setting,
        isExpanded: Boolean
    ) = fennerelEvent {
        label = "${settingCategory.name} - ${setting.name}"
        customAction = if (isExpanded) "Hide details" else "Show details"
        category = subscription.analyticsSimpleName
    }
}
