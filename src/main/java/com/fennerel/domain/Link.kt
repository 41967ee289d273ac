/*
 * Holds a link URL with an optional, reassignable relogin method, passed as an Android Parcelable
 * and serialized through kotlinx, where LoginMethodSerializer handles the relogin field.
 */
package com.fennerel.domain

import android.os.Parcel
import android.os.Parcelable
import com.fennerel.domain.kotlinx_serializer.LoginMethodSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@kotlinx.serialization.Serializable
data class Link(
    val url: String,
    var relogin: @Serializable(LoginMethodSerializer::class) LoginMethod? = null
) : Parcelable
