/*
 * Serializable wrapper holding the free text of an address search.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class AddressSearchReq(
    val text: String,
)
