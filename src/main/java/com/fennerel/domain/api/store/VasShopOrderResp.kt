/*
 * Holds an order identifier, serializable with kotlinx.serialization and parcelable between
 * Android components.
 */
package com.fennerel.domain.api.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class VasShopOrderResp(
    val id: String
) : Parcelable
