package com.fennerel.app.views.home.dashboard.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.FennerelLifeBannerViewItemBinding
import com.fennerel.domain.fennerel_life.FennerelLifeBanner

/**
 * Handles only FennerelLifeBanner entries in a mixed list and leaves other item types to other
 * delegates.
 */
fun fennerelLifeAdapterDelegate(): AdapterDelegate<List<Any>> =
	adapterDelegateViewBinding<Any, Any, FennerelLifeBannerViewItemBinding>(
		viewBinding = { layoutInflater, root -> FennerelLifeBannerViewItemBinding.inflate(layoutInflater, root, false) },
		on = { item, _, _ -> item is FennerelLifeBanner },
	) {

		// Called each time we need to bind data to a view
        bind {
            // This cast holds because the on check admits only FennerelLifeBanner items to this
            // delegate.
            val fennerelLifeBannerItem = item as FennerelLifeBanner
            binding.title.setText(fennerelLifeBannerItem.title)
            binding.subtitle.setText(fennerelLifeBannerItem.goodies)
		}
	}
