package com.fennerel.domain.api

import kotlinx.serialization.Serializable

/**
 * Extra facts about a store.
 */
@Serializable
data class Details(
    val additionalStoreInfo: List<String> = emptyList()
)
