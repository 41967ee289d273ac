/*
 * Names the two analytics providers, Google Analytics and BlueConic.
 */
package com.fennerel.analytics.enums

enum class ProviderType {
    GOOGLE_ANALYTICS,
    BLUE_CONIC
}
