/*
 * Holds SIM card data that can be passed between Android components as a Parcelable and encoded
 * with kotlinx.serialization, using custom serializers for the card type and expiry date.
 */
package com.fennerel.domain.api

import android.os.Parcelable
import com.fennerel.domain.kotlinx_serializer.OffsetDateTimeSerializer
import com.fennerel.domain.kotlinx_serializer.SimTypeSerializer
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * locked and simCardType have no default and must be given; locked, transaction and registered are
 * var and can change after construction.
 */
@Parcelize
@Serializable
data class SimCard(
    val puk: String? = "",
    var locked: Boolean,
    @Serializable(with = SimTypeSerializer::class) val simCardType: SimCardType,
    @Serializable(with = OffsetDateTimeSerializer::class) val expireDate: OffsetDateTime? = null,
    var transaction: SimCardTransaction? = null,
    var registered: Boolean = false
) : Parcelable
