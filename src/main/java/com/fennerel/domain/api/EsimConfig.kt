/*
 * Holds one eSIM's address, ICCID, matching ID and QR code URL, both parcelable and serializable.
 */
package com.fennerel.domain.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class EsimConfig(
    val address: String,
    val iccid: String,
    val matchingID: String,
    val qrCodeURL: String,
)
: Parcelable
