@file:JvmName("ProductItemKt")

package com.fennerel.domain.prepaid_topups

// Offer price if present, otherwise the original price, otherwise zero.
fun ProductItem.safePrice(): Double {
    return offerPrice?.toDouble()
        ?: originalPrice?.toDouble()
        ?: 0.0
}

fun List<ProductItem>.order(): List<ProductItem> {
    // Items with null order sort first; the sort is stable, so ties keep input order.
    return this.sortedWith(Comparator { o1, o2 -> compareValues(o1.order, o2.order) });
}
