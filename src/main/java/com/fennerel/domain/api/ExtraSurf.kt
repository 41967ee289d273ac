/*
 * Holds a JSON-serializable record whose properties all have defaults, so a payload missing any
 * key still decodes, and two of whose properties are read from differently named JSON keys.
 */
package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The key expireDate fills expirationDate through OffsetDateTimeSerializer, and custom_format_text
 * fills mButtonText, the only var, which can be reassigned after decoding. activationFee is the
 * only non-nullable property and falls back to 0.0 when absent.
 */
@Serializable
data class ExtraSurf(
    val id: String? = null,
    val name: String? = null,
    val shortDescription: String? = null,
    val longDescription: String? = null,
    val iconURL: String? = null,
    val currency: String? = null,
    @SerialName("expireDate")
    @Serializable(with = OffsetDateTimeSerializer::class)
    val expirationDate: OffsetDateTime? = null,
    val activationFee: Double = 0.0,
    val proactive: Boolean? = false,
    val reactive: Boolean? = false,
    val category: String? = null,
    @SerialName("custom_format_text") var mButtonText: String? = null,
    val numberOfBytesInTopup: Long? = null,
    val unlimited: Boolean? = false
)
