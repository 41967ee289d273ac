/*
 * Pairs an id with an active flag; both are required when decoding, since neither has a default.
 */
package com.fennerel.domain.api.subscriptions.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SettingPostReq(
    val active: Boolean,
    val id: String
    ): Parcelable
