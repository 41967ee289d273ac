/*
 * Serializable wrapper that carries only the identifier of a Swish payment transaction.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class SwishPaymentTransaction(val id: String)
