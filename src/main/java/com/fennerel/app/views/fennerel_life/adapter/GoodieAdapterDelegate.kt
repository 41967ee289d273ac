/*
 * Builds a list delegate that shows each Benefit as a selectable card, with look and clickability
 * taken from the view model for the given goodie level. The selected row is stored as a list
 * position in the host FennerelLifeAdapter's currentlySelectedItem. A click changes that position
 * and redraws the whole list, so every visible row is bound again and its radio button and
 * animation follow the new selection.
 */
package com.fennerel.app.views.fennerel_life.adapter

import android.content.Context
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.GoodieListItemBinding
import com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel
import com.fennerel.app.views.fennerel_life.FennerelLifeViewModel
import com.fennerel.commonUI.extensions.fakeIsEnabled
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.resolveAttributeString
import com.fennerel.commonUI.views.OverflowImageView
import com.fennerel.domain.fennerel_life.Benefit
import com.fennerel.domain.fennerel_life.BenefitType
import com.fennerel.domain.fennerel_life.type

fun goodieAdapterDelegate(
    viewModel: FennerelLifeViewModel,
    goodieLevel: FennerelLifeGoodieLevel
): AdapterDelegate<List<Any>> {

    return adapterDelegateViewBinding<Benefit, Any, GoodieListItemBinding>(
        { layoutInflater, root ->
            GoodieListItemBinding.inflate(layoutInflater, root, false)
        }
    ) {

        bind {

            // This delegate must be hosted by a FennerelLifeAdapter, or the cast throws
            // ClassCastException.
            val adapter = bindingAdapter as FennerelLifeAdapter

            binding.goodie = item

            // The same enabled flag drives every view's enabled look, while whether clicks work is
            // decided separately by isItemClickable below.
            viewModel.showItemAsEnabled(item, goodieLevel).let {
                toggleState(binding, it)
                toggleCheckBoxIcon(item, binding)
            }

            // set animation
            setAnimation(item.type(), binding.animationView, context)

            handleUpdateText(
                view = binding.upgrade,
                goodie = item,
                viewModel = viewModel,
                level = goodieLevel
            )

            // A null or empty image list hides the image strip, so a reused row never shows the
            // previous item's images.
            setImageFlow(binding.imageFlow, item.images)

            val clickAllowed = viewModel.isItemClickable(item, goodieLevel)

            // selection delegation
            binding.radio.isChecked = adapter.currentlySelectedItem == bindingAdapterPosition
            // Must run after the radio state is set on the line above, because playAnimation reads
            // binding.radio.isChecked.
            playAnimation(binding, item, adapter)
            // The position captured here stays correct because any selection change calls
            // notifyDataSetChanged, which binds every row again with its new position.
            setClickListeners(binding, adapter, bindingAdapterPosition, clickAllowed)
        }

        // Stops a checked row's animation when its view is recycled, so it does not keep running
        // in the view pool.
        onViewRecycled {
            if(binding.radio.isChecked) {
                binding.animationView.cancelAnimation()
            }
        }
    }

}

/**
 * Plays the animation on the checked row. When nothing is selected, every active goodie plays
 * instead. For example, with no selection, an active row plays and an inactive one is cancelled.
 * With row 2 selected, only row 2 plays.
 */
fun playAnimation(
    binding: GoodieListItemBinding,
    goodie: Benefit,
    adapter: FennerelLifeAdapter
) {
    if (binding.radio.isChecked) {
        binding.animationView.playAnimation()
    } else {
        if (goodie.isActive && adapter.currentlySelectedItem == adapter.noItemSelected) {
            binding.animationView.playAnimation()
        } else {
            binding.animationView.cancelAnimation()
        }
    }
}

fun setImageFlow(view: OverflowImageView, images: ArrayList<String>?) {
    if (images?.isNotEmpty() == true) {
        view.loadImages(images)
        view.show()
    } else {
        view.hide()
    }
}

fun handleUpdateText(
    view: TextView,
    goodie: Benefit,
    viewModel: FennerelLifeViewModel,
    level: FennerelLifeGoodieLevel
) {
    val options = viewModel.getGoodieOptions(goodie, level)

    // Elvis binds tighter than '>', so a null options list counts as 0. With two or more options
    // the upgrade text is hidden. With zero or one option, the text depends on the next level
    // values.
    if (options?.size ?: 0 > 1) {
        view.hide()
    } else {
        when {
            // nextLevelData takes precedence. nextLevelSpeed is shown only when there is no next
            // data level.
            goodie.nextLevelData != null -> {
                view.show()
                view.text = view.context.getString(
                    R.string.fennerel_life_upgrade_to,
                    goodie.nextLevelData?.toString()
                )
            }
            goodie.nextLevelSpeed != null -> {
                view.show()
                view.text = view.context.getString(
                    R.string.fennerel_life_upgrade_to,
                    goodie.nextLevelSpeed?.toString()
                )
            }
            else -> {
                view.hide()
            }
        }
    }
}

fun setAnimation(goodieType: BenefitType, view: LottieAnimationView, context: Context) {


    // Resets to the first frame before loading, so a reused view does not start at the previous
    // item's position.
    view.frame = 0
    val res = when (goodieType) {
        BenefitType.MOBILE_BROADBAND -> resolveAttributeString(
            context, R.attr.fennerel_life_mobile_broadband
        )
        BenefitType.FASTER_BROADBAND -> resolveAttributeString(
            context, R.attr.fennerel_life_faster_broadband
        )
        BenefitType.MORE_DATA -> resolveAttributeString(
            context, R.attr.fennerel_life_more_mobile_data
        )
        // These three types share the placeholder animation. Because this when has no else branch,
        // a new BenefitType fails compilation until it is mapped here.
        BenefitType.NEXT_TIER,
        BenefitType.CONVERGENCE_DISCOUNT,
        BenefitType.UNKNOWN -> resolveAttributeString(
            context, R.attr.fennerel_life_placeholder
        )
    }

    view.setAnimation(res)
}

fun toggleCheckBoxIcon(goodie: Benefit, binding: GoodieListItemBinding) {
    if (goodie.isActive) binding.checkbox.show() else binding.checkbox.hide()
}

private fun setClickListeners(
    binding: GoodieListItemBinding,
    adapter: FennerelLifeAdapter,
    itemPosition: Int,
    allowClick: Boolean,
) {
    // Listeners are removed explicitly when clicks are not allowed, because a recycled view would
    // otherwise keep the previous item's listener.
    if (allowClick) {
        binding.root.setOnClickListener { toggleOnClick(adapter, itemPosition) }
        binding.radio.setOnClickListener { toggleOnClick(adapter, itemPosition) }
    } else {
        binding.root.setOnClickListener(null)
        binding.radio.setOnClickListener(null)
    }
}

private fun toggleState(
    binding: GoodieListItemBinding,
    enabled: Boolean
) {
    // Only the radio and the card get a real isEnabled change. The other views go through
    // fakeIsEnabled.
    binding.title.fakeIsEnabled(enabled)
    binding.upgrade.fakeIsEnabled(enabled)
    binding.radio.isEnabled = enabled
    binding.goodieCard.isEnabled = enabled
    binding.animationView.fakeIsEnabled(enabled)
    binding.longDescription.fakeIsEnabled(enabled)
    binding.imageFlow.fakeIsEnabled(enabled)
}

/**
 * Selects the item at [itemPosition], or clears the selection (-1) if that item
 * is already the selected one, and redraws the list.
 */

private fun toggleOnClick(adapter: FennerelLifeAdapter, itemPosition: Int) {
    // Clicking the selected row again deselects it. For example, if the selection is 3, clicking
    // row 3 sets it to -1, and clicking row 5 sets it to 5.
    adapter.currentlySelectedItem = if (itemPosition == adapter.currentlySelectedItem) {
        -1
    } else {
        itemPosition
    }
    adapter.notifyDataSetChanged()
}
