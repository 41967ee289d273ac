package com.fennerel.domain.api

import com.fennerel.domain.Usage

/**
 * Data class containing all data needed to show details
 * about a subscription
 */
data class SubscriptionDetailsData(
    val usage: Usage,
    val limit: Limit?,
    val limits: List<Limit>,
    val extraSurf: List<ExtraSurf>?
)
