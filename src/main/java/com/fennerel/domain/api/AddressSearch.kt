/*
 * One address search hit, an id with its address text, both serializable and parcelable.
 */
package com.fennerel.domain.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AddressSearch(
    val id: String,
    val address: String,
) : Parcelable
