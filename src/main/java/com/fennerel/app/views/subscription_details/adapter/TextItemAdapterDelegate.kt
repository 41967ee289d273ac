/*
 * Builds a list-adapter delegate for `TextItem` entries, rendering each in a `TextItemBinding`
 * text view. On bind it applies the optional gravity, text appearance and colour, then looks up
 * the text through `StringsRepository`. The text is loaded as HTML when the item has no params,
 * and as a formatted plain string otherwise.
 */
package com.fennerel.app.views.subscription_details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.TextItemBinding
import com.fennerel.domain.details_page.TextItem
import com.fennerel.repository.StringsRepository

fun textItemAdapterDelegate(stringsRepository: StringsRepository): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<TextItem, Any, TextItemBinding>(
        { layoutInflater: LayoutInflater, root: ViewGroup ->
            TextItemBinding.inflate(layoutInflater, root, false)
        }
    ) {
        bind {
            // Null styling fields are skipped, so the view keeps its existing value for them.
            item.gravity?.let { gravity -> binding.text.gravity = gravity }
            // The appearance is applied before the explicit colour, so `textColor` wins over any
            // colour the style sets.
            item.style?.let { style -> TextViewCompat.setTextAppearance(binding.text, style) }
            item.textColor?.let { color -> binding.text.setTextColor(color) }
            // Without format arguments the text is treated as HTML
            if (item.params.isNullOrEmpty()){
                binding.text.text = stringsRepository.getHTMLString(item.textResId)
            } else {
                // The params are spread as format arguments; for example, a template "%s left"
                // with params ["3"] yields "3 left".
                binding.text.text = String.format(stringsRepository.getString(item.textResId), *item.params.orEmpty())
            }
        }
    }
