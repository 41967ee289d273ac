/*
 * Provides an adapter delegate that renders VasShopGroup entries in a mixed List<Any> as
 * view-bound product-group rows. Each bound row shows the group's title, description and image URL
 * and reports taps through the supplied callback.
 */
package com.fennerel.app.views.home.shop.adapter.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.ProductGroupShopViewRowBinding
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.domain.api.store.VasShopGroup

fun vasShopGroupAdapterDelegate(onProductGroupPressed: (VasShopGroup) -> Unit): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<VasShopGroup, Any, ProductGroupShopViewRowBinding>(
        { layoutInflater, parent -> ProductGroupShopViewRowBinding.inflate(layoutInflater, parent, false) },
        { item, _, _ -> item is VasShopGroup },
    ) {
        bind { _ ->
            binding.productGroupShopView.setup(
                item.title,
                item.description,
                item.imageUrl
            )
            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows, and rapid repeat taps are debounced.
            binding.root.setDebouncingOnClickListener {
                onProductGroupPressed(item)
            }
        }
    }
}
