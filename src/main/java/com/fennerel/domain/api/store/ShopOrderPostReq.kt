/*
 * Four string fields naming an offering and product plus an email and msisdn, kotlinx-serializable
 * and Android-parcelable.
 */
package com.fennerel.domain.api.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ShopOrderPostReq(
    val offeringId: String,
    val productId: String,
    val email: String,
    val msisdn: String,
) : Parcelable
