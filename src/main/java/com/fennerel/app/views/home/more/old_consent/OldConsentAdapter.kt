/*
 * Builds three adapter delegates for a RecyclerView whose items are a List<Any>. Each delegate
 * claims an item by its type (OldConsent, ConsentCategory or ReadMoreText) and binds it into its
 * own view binding. Consent rows show a switch whose changes are stored in one map shared by all
 * rows of that delegate and reported to the ConsentAdapterListener by consent id. Category rows
 * only show a headline and description. Read-more rows show text that runs the item's onClick when
 * tapped.
 */
package com.fennerel.app.views.home.more.old_consent

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.databinding.RowItemConsentBinding
import com.fennerel.app.v2.databinding.RowItemSingleTextViewBinding
import com.fennerel.commonUI.databinding.ConsentCategoryRowItemBinding
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.domain.consent.ConsentCategory
import com.fennerel.domain.consent.OldConsent
import java.util.IdentityHashMap

fun consentItemAdapterDelegate(
    listener: ConsentAdapterListener
): AdapterDelegate<List<Any>> {
    // The user's toggles by shown item, so a recycled row shows them again when rebound. A reload
    // brings new items, which start from their loaded value.
    val toggled = IdentityHashMap<OldConsent, Boolean>()
    return adapterDelegateViewBinding<OldConsent, Any, RowItemConsentBinding>(
        viewBinding = { layoutInflater, root -> RowItemConsentBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is OldConsent }
    ) {
        bind {
            binding.switcher.text = item.text
            // The old listener must be removed first, or setting isChecked on a recycled row would
            // fire the previous item's listener, recording a toggle and reporting a change the
            // user never made.
            binding.switcher.setOnCheckedChangeListener(null)
            // A stored toggle wins over the loaded value. For example, approved = false that the
            // user switched on binds as checked.
            binding.switcher.isChecked = toggled[item] ?: item.approved

            binding.switcher.setOnCheckedChangeListener { _, isChecked ->
                toggled[item] = isChecked
                listener.onSwitchToggled(item.id, isChecked)
            }
        }
    }
}

fun consentCategoryItemAdapterDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<ConsentCategory, Any, ConsentCategoryRowItemBinding>(
        viewBinding = { layoutInflater, root ->
            ConsentCategoryRowItemBinding.inflate(
                layoutInflater,
                root,
                false
            )
        },
        on = { item, _, _ -> item is ConsentCategory }
    ) {
        bind {
            binding.categoryText.text = item.description
            binding.categoryTitle.text = item.headline
        }
    }

fun readMoreTextDelegate(): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<ReadMoreText, Any, RowItemSingleTextViewBinding>(
    viewBinding = { layoutInflater, root ->
        RowItemSingleTextViewBinding.inflate(
            layoutInflater,
            root,
            false
        )
    },
    on = { item, _, _ ->
        item is ReadMoreText
    }
) {
    bind {
        binding.text.text = item.text
        binding.text.setDebouncingOnClickListener { item.onClick() }
        with(binding.textRowLayout.layoutParams as ViewGroup.MarginLayoutParams) {
            // Margins are in pixels, 40 above and 40 below. Assigning the params back asks the
            // view to lay out again with them.
            setMargins(0, 40, 0, 40)
            binding.textRowLayout.layoutParams = this
        }
    }
}
