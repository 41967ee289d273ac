/*
 * Serializable wrapper for address search hits; results defaults to null, so decoding succeeds
 * without that key.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class AddressSearchResults(
    val results: List<AddressSearch>? = null,
)
