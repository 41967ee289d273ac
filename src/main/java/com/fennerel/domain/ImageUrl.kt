/*
 * Wraps an image URL; omitting url throws IllegalStateException during construction.
 */
package com.fennerel.domain

import kotlinx.serialization.Serializable

@Serializable
data class ImageUrl(
    val url: String = throw IllegalStateException("URL is required")
)
