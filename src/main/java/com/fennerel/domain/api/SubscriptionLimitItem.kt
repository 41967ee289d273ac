/*
 * Serializable id paired with an arbitrary-size limit, which BigIntegerSerializer encodes because
 * kotlinx.serialization has no built-in BigInteger support.
 */
package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.BigIntegerSerializer
import java.math.BigInteger
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionLimitItem (
    val id: String,
    @Serializable(with = BigIntegerSerializer::class) val limit: BigInteger
)
