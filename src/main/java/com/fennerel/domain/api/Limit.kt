/*
 * Holds an id with nullable limit and remaining amounts, which can be passed between Android
 * components as a Parcelable and encoded with kotlinx.serialization.
 */
package com.fennerel.domain.api

import android.os.Parcelable
import com.fennerel.domain.kotlinx_serializer.BigDecimalSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import java.math.BigDecimal

/**
 * Both amount fields name a custom serializer, because kotlinx.serialization has no built-in one
 * for BigDecimal.
 */
@Parcelize
@Serializable
data class Limit(
        val id: String,
        @Serializable(with = BigDecimalSerializer::class) val limit: BigDecimal?,
        @Serializable(with = BigDecimalSerializer::class) val remaining: BigDecimal?
) : Parcelable
