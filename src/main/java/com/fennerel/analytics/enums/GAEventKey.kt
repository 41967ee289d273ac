/*
 * Key strings for Google Analytics events, held in each constant's value.
 */
package com.fennerel.analytics.enums

enum class GAEventKey(val value: String) {
    CATEGORY("category"),
    UID("&uid")
}
