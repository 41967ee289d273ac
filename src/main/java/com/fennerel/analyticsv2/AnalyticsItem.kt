package com.fennerel.analyticsv2

/**
 * One product of an ecommerce event. Only itemId is required. index and item_list_name are usually
 * filled in by AnalyticsEvent.item when the item is added to an event.
 */
data class AnalyticsItem(
    val itemId: String,
    val quantity: Int? = null,
    val currency: String? = null,
    val commitmentTermMonths: Int? = null,
    val discountAmount: Double? = null,
    val coupon: String? = null,
    val affiliation: String? = null,
    val itemBrand: String? = null,
    val variation: String? = null,
    val itemCategory: String? = null,
    val itemCategory2: String? = null,
    val itemCategory3: String? = null,
    val funnelGroup: String? = null,
    val item_list_name: String? = null,
    val item_name: String? = null,
    val index: Int? = null,
    val price: Double? = null
)
