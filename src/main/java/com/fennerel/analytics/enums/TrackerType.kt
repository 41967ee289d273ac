/*
 * Tracker kinds; only a Google Analytics tracker is listed here.
 */
package com.fennerel.analytics.enums

enum class TrackerType {
    TRACKER_GOOGLE_ANALYTICS
}
