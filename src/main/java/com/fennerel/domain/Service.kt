/*
 * Wraps a ServiceItem, taking the short description from its first option and the icon from its
 * cheapest option.
 */
package com.fennerel.domain

import com.fennerel.domain.api.ServiceItem

import kotlinx.serialization.Serializable

@Serializable
class Service(var serviceItem: ServiceItem) {
    var icon: String = "null"
    var shortDescription: String? = serviceItem.options[0].shortDescription

    init {
        // Use the icon of the cheapest option
        var min = Int.MAX_VALUE
        for (i in serviceItem.options.indices) {
            // Strict less-than keeps the earliest of equally cheap options, so prices 3, 1, 1 pick
            // the second. If that option's iconURL is null, the icon from an earlier option stays.
            if (serviceItem.options[i].price < min) {
                min = serviceItem.options[i].price

                if (serviceItem.options[i].iconURL != null) {
                    icon =
                        if (serviceItem.options[i].iconURL!!.contains("null")) "null" else serviceItem.options[i].iconURL!!
                }
            }
        }
    }
}
