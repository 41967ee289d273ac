/*
 * Renders PrepaidTopUpTimeGroupHeader items from a mixed-type list by inflating the header binding
 * and showing each item's title in its header text view.
 */
package com.fennerel.app.views.refill.adapter.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.PrepaidTopUpTimeGroupHeaderBinding
import com.fennerel.app.views.refill.model.PrepaidTopUpTimeGroupHeader

fun prepaidTopUpTimeGroupHeaderAdapterDelegate() =
    adapterDelegateViewBinding<Any, Any, PrepaidTopUpTimeGroupHeaderBinding>(
        { layoutInflater, parent -> PrepaidTopUpTimeGroupHeaderBinding.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is PrepaidTopUpTimeGroupHeader },
        block = {
            bind {
                binding.header.text = (item as PrepaidTopUpTimeGroupHeader).title
            }
        }
    )
