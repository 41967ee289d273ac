/*
 * Parcelable one-time price: a required regular amount plus a nullable discounted amount.
 */
package com.fennerel.domain.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OneTimePrice(
    val regular: Int,
    val discounted: Int?,
) : Parcelable
