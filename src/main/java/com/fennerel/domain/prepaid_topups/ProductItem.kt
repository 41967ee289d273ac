/*
 * Holds one prepaid top-up product's texts, data amounts and prices as a Parcelable value that can
 * be passed between Android components.
 */
package com.fennerel.domain.prepaid_topups

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only expanded is mutable. Leaving order null sorts the item first under order(), since
 * compareValues ranks null below any number.
 */
@Parcelize
data class ProductItem(
    val id: String?,
    val category: String?,
    val title: String?,
    val summary: String?,
    val description: String?,
    val offerDataAmount: String?,
    val originalDataAmount: String?,
    val campaign: String? = null,
    val offerPrice: Float?,
    val originalPrice: Int?,
    val units: String? = "Kr",
    var expanded: Boolean = false,
    val isStudentOffer: Boolean?,
    val order: Int? = null,
    val analyticsName: String?
) : Parcelable
