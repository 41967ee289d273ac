/*
 * Parcelable price holding a regular amount plus an optional discounted amount and discount time.
 */
package com.fennerel.domain.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MonthlyPrice(
  val regular: Int,
  val discounted: Int?,
  val discountTime: Int?
) : Parcelable
