/*
 * Serializable announcement record whose title, text, type and target page are all nullable and
 * default to an empty string.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class Announcment(
    val messageTitle: String? = "",
    val messageText: String? = "",
    val messageType: String? = "",
    val pageToDisplayIn: String? = "",
    ) {

}
