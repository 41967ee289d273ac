/*
 * Shows the mixed list of the extra-surf screen by handing each element to the delegate whose type
 * check matches: simple list items, alert banners, group headers and ExtraSurf offers. The adapter
 * keeps single-choice state in currentlySelectedItem as an adapter position, with -1 meaning none.
 * Binding an offer fills in price, volume, remaining days and descriptions. If the offer's
 * position is the selected one, binding also checks its radio button and plays a press animation.
 * A tap on the card or its radio button reports the offer to the listener, stores the position and
 * rebinds the whole list so the old selection clears.
 */
package com.fennerel.app.views.extrasurf

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.fennerel.app.core.adapter.SimpleItemDifferCallback
import com.fennerel.app.views.subscription_details.adapter.alertBannerAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.domain.api.ExtraSurf
import com.fennerel.repository.StringsRepository
import android.content.Context
import android.view.animation.AnimationUtils
import com.google.android.material.card.MaterialCardView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ContentBuyExtraSurfItemBinding
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.domain.Formatting
import com.fennerel.domain.extensions.daysBetween
import java.time.OffsetDateTime

class ExtraSurfAdapter(
    stringsRepository: StringsRepository,
    onClickListener: (ExtraSurf) -> Unit
) : AsyncListDifferDelegationAdapter<Any>(
    SimpleItemDifferCallback(),
    simpleListItemAdapterDelegate(),
    alertBannerAdapterDelegate(),
    groupHeaderAdapterDelegate(stringsRepository),
    extraSurfItemAdapterDelegate(stringsRepository, onClickListener)
) {

    /**
     * Holds a bindingAdapterPosition, not an offer id, so after the list changes it points at
     * whatever row now sits at that position.
     */
    var currentlySelectedItem = noItemSelected

    companion object {
        const val noItemSelected = -1
    }
}

fun extraSurfItemAdapterDelegate(
    stringsRepository: StringsRepository,
    onClickListener: (ExtraSurf) -> Unit
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<ExtraSurf, Any, ContentBuyExtraSurfItemBinding>(
    { inflater, container ->
        ContentBuyExtraSurfItemBinding.inflate(inflater, container, false)
    },
    on = { item, _, _ -> item is ExtraSurf }
) {
    bind {
        // This delegate relies on being hosted by ExtraSurfAdapter, because it reads and writes
        // the selection stored there.
        val adapter = bindingAdapter as ExtraSurfAdapter
        binding.priceText.text = stringsRepository.getString(
            R.string.extrasurf_amount, Formatting().getFormattedTopupPrice(item.activationFee))
        binding.dataAmount.text = stringsRepository.getString(
            R.string.extrasurf_volume, Formatting().getFormattedTopupVolume(item.numberOfBytesInTopup))

        // Remaining days are counted from now to the expiration date. Without an expiration date,
        // validDate keeps whatever text it already had.
        item.expirationDate?.toLocalDate()?.let {
            val remainingDays =
                OffsetDateTime.now().daysBetween(it)
            binding.validDate.text =
                stringsRepository.getString(R.string.postpaid_top_up_valid_days_text, remainingDays)
        }

        // Unlimited offers show their name in place of a volume and hide the validity line.
        if (item.unlimited == true) {
            binding.dataAmount.text = item.name
            binding.validDate.hide()
        }

        // Each description view is shown only when its text is non-empty.
        if (!item.shortDescription.isNullOrEmpty()) {
            binding.shortDescription.show()
            binding.shortDescription.text = item.shortDescription
        }

        if (!item.longDescription.isNullOrEmpty()) {
            binding.longDescription.show()
            binding.longDescription.text = item.longDescription
        }
        // Example: with the banner at 0 and offers at 1 and 2, tapping the second offer stores 2,
        // so after rebinding only the row at position 2 is checked and animated.
        binding.radioButton.isChecked = adapter.currentlySelectedItem == bindingAdapterPosition
        if (adapter.currentlySelectedItem == bindingAdapterPosition) {
            animatePressed(binding.root, context)
        }
        // Sends radio button taps through the card's click handler, so both paths select the same
        // way.
        binding.radioButton.setOnClickListener {
            binding.root.performClick()
        }
        binding.root.setOnClickListener {
            onClickListener(item)
            adapter.currentlySelectedItem = bindingAdapterPosition
            // Rebinding every row is what unchecks the previously selected one.
            adapter.notifyDataSetChanged()
        }
    }
}

/**
 * Plays the pressed-card animation resource once on the given card.
 */
private fun animatePressed(view: MaterialCardView, context: Context) {
    view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pressed_card_aniation))
}
