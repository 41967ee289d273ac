/*
 * Groups named settings with an optional transaction into one serializable, parcelable value.
 */
package com.fennerel.domain.api.subscriptions.settings

import android.os.Parcelable
import com.fennerel.domain.details_page.SettingTransaction
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Because transaction defaults to null, decoding accepts input that leaves it out.
 */
@Parcelize
@Serializable
data class SettingCategory(
    val name: String,
    val id: String,
    val settings: List<Setting>,
    val transaction: SettingTransaction? = null
) : Parcelable
