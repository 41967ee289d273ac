/*
 * Standard action names for analytics events; value holds the display text, so NO_CHANGE becomes
 * "No change" with a space.
 */
package com.fennerel.analytics.enums

enum class EventAction(val value : String) {
    VIEW(value = "View"),
    CLICK(value = "Click"),
    SWIPE(value = "Swipe"),
    ERROR(value = "Error"),
    CANCEL(value = "Cancel"),
    HIDE(value = "Hide"),
    COMPLETED(value = "Completed"),
    INITIATED(value = "Initiated"),
    NO_CHANGE(value = "No change")
}
