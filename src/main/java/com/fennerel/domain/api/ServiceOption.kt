/*
 * Describes one priced service option with its texts, activation state and dates, serializable
 * with kotlinx.serialization.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

/**
 * Only active is a var, so activation can change in place while every other field stays fixed
 * after construction.
 */
@Serializable
data class ServiceOption(
    val id: String,
    val name: String?,
    val shortDescription: String?,
    val longDescription: String?,
    val iconURL: String?,
    val currency: String?,
    var active: Boolean,
    val price: Int,
    val priceUnit: String?,
    val possibleToActivate: Boolean,
    val expireDate: String?,
    val activationDate: String?,
)
