/*
 * Holds a shared, fixed list of the BlueConic and Google Analytics providers.
 */
package com.fennerel.analytics.models

import com.fennerel.analytics.enums.ProviderType

val allProviders = listOf(ProviderType.BLUE_CONIC, ProviderType.GOOGLE_ANALYTICS)
