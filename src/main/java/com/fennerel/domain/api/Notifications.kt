/*
 * Serializable wrapper holding a list of Notification items for kotlinx.serialization.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class Notifications(
    val notifications: List<Notification>,
)
