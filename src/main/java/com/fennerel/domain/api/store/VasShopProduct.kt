/*
 * Describes a shop product with title, description, price and optional commitment time.
 */
package com.fennerel.domain.api.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class VasShopProduct(
    val commitmentTime: CommitmentTime? = null,
    val description: String,
    val id: String,
    val price: ShopPrice,
    val title: String
) : Parcelable
