/*
 * Carries a single URL, serializable with kotlinx and parcelable for Android bundles.
 */
package com.fennerel.domain.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CiamVerifyResp(val url: String): Parcelable
