/*
 * Serializable pair of a transaction id and the redirect URL that comes with it.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class TinkLinkResponse(val transactionId: String, val redirectUrl: String)
