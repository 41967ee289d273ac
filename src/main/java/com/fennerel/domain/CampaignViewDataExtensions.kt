/*
 * Flattens campaign data into one mixed list.
 */
package com.fennerel.domain

fun CampaignViewData.toList(): List<Any> = arrayListOf<Any>().apply {
    // The list starts with the header only when it is non-null, followed by every offer in order.
    header?.let { add(it) }
    addAll(offers)
}
