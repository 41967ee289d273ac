/*
 * Serializable wrapper whose top-up list may be null or empty.
 */
package com.fennerel.domain

import kotlinx.serialization.Serializable

@Serializable
data class TopUps(
    val loadings: List<TopUp>?
)
