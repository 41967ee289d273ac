@file:JvmName("EcommercePrepaidEventsKt")

package com.fennerel.analyticsv2.events

import com.fennerel.domain.prepaid_topups.GroupItem
import com.fennerel.domain.prepaid_topups.ProductItem

// Collects the products of this group followed by those of all nested groups
internal fun recursivelyGetAllProducts(group: GroupItem): List<ProductItem> {
    val products = group.products.orEmpty()
    // Missing product or group lists count as empty. Recursion goes as deep as the groups are
    // nested.
    val subGroups = group.groups?.flatMap { subGroup -> recursivelyGetAllProducts(subGroup) }.orEmpty()
    return products + subGroups
}
