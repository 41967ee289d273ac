/*
 * Turns a product group into one flat, mixed list of products and section headers for display.
 */
package com.fennerel.app.views.refill

import androidx.lifecycle.ViewModel
import com.fennerel.app.views.refill.model.PrepaidTopUpTimeGroupHeader
import com.fennerel.domain.prepaid_topups.GroupItem
import com.fennerel.domain.prepaid_topups.getProducts

class PrepaidTopUpProductsViewModel : ViewModel() {

    /**
     * Direct products come first, then each subgroup's products, each preceded by a header only
     * when its title is non-blank; for example, products [A], subgroups "Day" (P1, P2) and
     * blank-titled (P3) give [A, Header("Day"), P1, P2, P3].
     */
    fun getViewItems(group: GroupItem?): List<Any> {
        val subgroups = group?.groups
        val products = group?.products
        // A null group makes both values null, so it also yields an empty list.
        if (subgroups.isNullOrEmpty() && products.isNullOrEmpty()) {
            return emptyList()
        }
        val viewItems = mutableListOf<Any>()

        products?.let {
            viewItems.addAll(it)
        }

        subgroups?.forEach {
            val subgroupProducts = it.getProducts()
            val subgroupName = it.title?.takeUnless { name -> name.isBlank() }
            subgroupName?.let { name -> viewItems += PrepaidTopUpTimeGroupHeader(name) }
            viewItems.addAll(subgroupProducts)
        }

        return viewItems
    }
}
