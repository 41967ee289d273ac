/*
 * Builds a list adapter delegate that renders VasShopProduct items from a mixed List<Any> as
 * product cards and reports taps to the caller. On each bind it fills in the title and
 * description. It shows the special-offer badge and the strike-through price only when the overall
 * price is discounted. It then chooses which price to show.
 */
package com.fennerel.app.views.home.shop.vas.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.R
import com.fennerel.app.views.home.shop.vas.campaignString
import com.fennerel.app.views.home.shop.vas.regularString
import com.fennerel.commonUI.databinding.VasShopProductListItemBinding
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.commonUI.views.BadgeView
import com.fennerel.domain.api.store.VasShopProduct
import com.fennerel.domain.api.store.isDiscounted
import com.fennerel.repository.StringsRepository

fun vasShopProductListItemAdapterDelegate(
    repo: StringsRepository,
    clickListener: (product: VasShopProduct) -> Unit
): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<VasShopProduct, Any, VasShopProductListItemBinding>(
        { layoutInflater, root -> VasShopProductListItemBinding.inflate(layoutInflater, root, false) }
    ) {

        bind {

            val price = item.price
            // This flag, taken from the whole price, controls only visibility; the strike-through
            // text is set later in the price branch.
            val discounted = price.isDiscounted()

            binding.apply {
                title.text = item.title
                description.text = item.description

                badge.toggleVisibility(discounted)
                priceStrikeThrough.toggleVisibility(discounted)
                priceStrikeThrough.toggleVisibility(discounted)

                if (discounted) {
                    badge.setState(BadgeView.State.SPECIAL_OFFER)
                    badge.setText(R.string.vas_shop_product_list_campaign_badge)
                }

                when {
                    // Monthly pricing wins over one-time pricing. With a monthly regular price of
                    // 99.0 and a one-time price of 500.0, only the monthly price is shown. If both
                    // are zero or less, neither branch runs and no price text is set in this bind.
                    price.monthly.regular > 0.00 -> {
                        val regular = price.monthly.regularString(repo)
                        if (price.monthly.isDiscounted()) {
                            // When discounted, the regular price goes in the strike-through view
                            // and the campaign price in the main view.
                            priceStrikeThrough.text = regular
                            this.price.text = price.monthly.campaignString(repo)
                        } else {
                            this.price.text = regular
                        }
                    }
                    price.oneTime.regular > 0.00 -> {
                        // Unlike the monthly branch, one-time formatting takes no strings
                        // repository.
                        val regular = price.oneTime.regularString()
                        if (price.oneTime.isDiscounted) {
                            priceStrikeThrough.text = regular
                            this.price.text = price.oneTime.campaignString()
                        } else {
                            this.price.text = regular
                        }
                    }
                }

                // The listener is set again on every bind so that a tap reports the item currently
                // bound, not an earlier item shown in the same recycled view.
                card.setDebouncingOnClickListener { clickListener(item) }

            }
        }
    }
