/*
 * Renders one selectable row per GoodieSubscription in a ChooseSubscriptionAdapter list, showing
 * an icon, a title, an optional subtitle and a radio button. Which row is selected is kept only in
 * the adapter's currentlySelectedItem. A click on the card or the radio writes the row's position
 * there and redraws the whole list, so every row recomputes its checked state on the next bind.
 */
package com.fennerel.app.views.fennerel_life.adapter

import android.content.Context
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.MultipleRowsCheckboxListItemBinding
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.api.nameOrID
import com.fennerel.domain.fennerel_life.GoodieSubscription

/**
 * Rows are handled here only when the item is a GoodieSubscription.
 */
fun subscriptionAdapterDelegate(context: Context): AdapterDelegate<List<Any>> =  adapterDelegateViewBinding<GoodieSubscription, Any, MultipleRowsCheckboxListItemBinding>(
    {layoutInflater, root-> MultipleRowsCheckboxListItemBinding.inflate(layoutInflater, root, false) },
    { item, _, _ -> item is GoodieSubscription }
) {
    bind {
        // The cast throws if this delegate is registered in any other adapter type.
        val adapter = bindingAdapter as ChooseSubscriptionAdapter
        binding.radio.isChecked = adapter.currentlySelectedItem == bindingAdapterPosition
        binding.image.setImageResource(getImageResource(item))
        setTitle(binding.title, item)
        setDescription(binding.subtitle, item, context)
        // The position is captured when the row is bound, so clicks report the position from the
        // last bind.
        setClickListener(adapter, bindingAdapterPosition, binding.radio, binding.root)
    }
}

fun setTitle(textView: TextView?,item: GoodieSubscription) {
    val subscription = item.subscription
    // Broadband and TV rows show the street, which is null when there is no address; mobile voice
    // rows show nameOrID; other types show displayName.
    textView?.text = when (subscription.type.typeEnum) {
        SubscriptionType.Type.BROADBAND_XDSL, SubscriptionType.Type.BROADBAND_FIBER, SubscriptionType.Type.BROADBAND, SubscriptionType.Type.TV -> {
            item.subscription.address?.street
        }
        SubscriptionType.Type.MOBILE_VOICE_POSTPAID, SubscriptionType.Type.MOBILE_VOICE_PREPAID -> {
            subscription.nameOrID
        }
        else -> {
            item.subscription.displayName
        }
    }
}

fun getImageResource(item: GoodieSubscription): Int {
    // A goodie with nextLevelData gets the phone icon; all others get the home icon.
    return if (item.goodie.nextLevelData != null)
        R.drawable.phone
    else
        R.drawable.ic_home
}

private fun setDescription(textView: TextView, item: GoodieSubscription, context: Context) {
    // Data takes precedence over speed; when neither is set, the subtitle is hidden.
    if(item.goodie.nextLevelData != null) {
        textView.show()
        textView.text = if(item.goodie.nextLevelData?.isUnlimited == true) {
            context.getString(R.string.fennerel_life_next_level_data_format_unlimited)
        } else {
            context.getString(R.string.fennerel_life_next_level_data_format,
                    item.goodie.nextLevelData.toString())
        }
    } else if(item.goodie.nextLevelSpeed != null) {
        textView.show()
        textView.text = context.getString(R.string.fennerel_life_next_level_speed_format, item.goodie.nextLevelSpeed.toString())
    } else {
        textView.hide()
    }
}

private fun setClickListener(adapter: ChooseSubscriptionAdapter, itemPosition: Int,radioButton: MaterialRadioButton, cardView: CardView) {
    cardView.setOnClickListener {
       toggleOnClick(adapter, itemPosition)

    }
    radioButton.setOnClickListener{
        toggleOnClick(adapter, itemPosition)
    }
}

private fun toggleOnClick(adapter: ChooseSubscriptionAdapter, itemPosition: Int){
    adapter.currentlySelectedItem = itemPosition
    // A full refresh makes the previously checked row rebind and uncheck itself.
    adapter.notifyDataSetChanged()
}
