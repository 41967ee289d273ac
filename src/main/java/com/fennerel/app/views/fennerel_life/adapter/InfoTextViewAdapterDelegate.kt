/*
 * Builds an adapter delegate for InfoItem rows that writes each item's text into the info view on
 * bind.
 */
package com.fennerel.app.views.fennerel_life.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.InfoLayoutBinding
import com.fennerel.domain.fennerel_life.InfoItem

fun infoTextViewAdapterDelegate() = adapterDelegateViewBinding<InfoItem, Any, InfoLayoutBinding>(
    { layoutInflater, root -> InfoLayoutBinding.inflate(layoutInflater, root, false) },
) {
    bind {
        binding.infoTextView.set(item.text)
    }
}
