/*
 * Serializable service entry with nullable title and description, an inactivation flag and
 * options.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class ServiceItem(
    val title: String?,
    val description: String?,
    val possibleToInactivate: Boolean,
    val options: List<ServiceOption>
)
