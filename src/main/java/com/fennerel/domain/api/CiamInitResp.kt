/*
 * Carries a URL plus a cookie's name, value and lifetime in seconds, both JSON-serializable and
 * parcelable.
 */
package com.fennerel.domain.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CiamInitResp(val url: String, val cookieValue: String, val cookieName: String, val cookieTimeToLiveInSeconds: Int): Parcelable
