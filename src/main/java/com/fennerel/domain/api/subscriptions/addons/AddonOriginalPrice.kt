/*
 * Holds an addon's original price as a float, serializable by kotlinx and parcelable between
 * Android components.
 */
package com.fennerel.domain.api.subscriptions.addons

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AddonOriginalPrice(
    val value: Float,
) : Parcelable
