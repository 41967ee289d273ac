/*
 * Exact key strings used when building BlueConic payloads, exposed through each constant's value.
 */
package com.fennerel.analytics.enums

enum class BlueConicEventKeys(val value: String) {

    SCREEN_NAME ("screenName"),
    PAGE_VIEW ("PAGEVIEW"),
    CLICK ("CLICK"),
    CONTEXT("context"),
    EVENT_NAME("eventName"),
    HASHED_UUID("hasheduid")
}
