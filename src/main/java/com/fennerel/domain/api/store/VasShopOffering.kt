/*
 * Wraps the list of VasShopGroup entries that make up one shop offering.
 */
package com.fennerel.domain.api.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class VasShopOffering(
    val groups: List<VasShopGroup>
): Parcelable
