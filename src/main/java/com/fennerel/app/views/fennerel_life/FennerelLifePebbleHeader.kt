/*
 * A custom ConstraintLayout header inflates its own layout and turns a Benefits value into pebble
 * images, pulsing animations and a guideline position. set reads two eligibility levels in turn.
 * The first level drives the mobile and broadband pebbles and their pulsing notifications. The
 * second level drives the TV pebble, its pulse and the guideline.
 */
package com.fennerel.app.views.fennerel_life

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FennerelLifePebbleHeaderBinding
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.domain.fennerel_life.Benefits
import com.fennerel.domain.fennerel_life.EligibilityState
import com.fennerel.domain.fennerel_life.IneligibilityCause
import com.fennerel.domain.fennerel_life.eligibilityState

class FennerelLifePebbleHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /**
     * Inflating with this view as parent and attachToRoot true adds the layout's children directly
     * to this ConstraintLayout, so the binding refers to this view's own children.
     */
    private val binding =
        FennerelLifePebbleHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    fun set(state: Benefits) {
        // When benefits is null the state is null and none of the branches below match, so the
        // first-level visuals are left as they were.
        val level1State = state.benefits?.eligibilityState()

        if (level1State == EligibilityState.Eligible) {
            binding.pulsingNotificationMobile.show()
            binding.pulsingNotificationMobile.playAnimation()
            binding.pulsingNotificationBroadband.show()
            binding.pulsingNotificationBroadband.playAnimation()
        } else if (level1State is EligibilityState.Changeable || level1State is EligibilityState.Unchangeable) {
            binding.doublePebble.setLeftPebble(R.drawable.fennerel_life_pebble_mobile_selected)
            binding.doublePebble.setRightPebble(R.drawable.fennerel_life_pebble_broadband_selected)
        } else if (level1State == EligibilityState.Ineligible) {
            // For an ineligible customer, only the pebble of the service they already have is
            // drawn as selected: NOT_BB_CUSTOMER selects the left mobile pebble and
            // NOT_MOBILE_CUSTOMER selects the right broadband pebble.
            when (state.ineligibilityCause) {
                IneligibilityCause.NOT_BB_CUSTOMER -> {
                    binding.doublePebble.setLeftPebble(R.drawable.fennerel_life_pebble_mobile_selected)
                }
                IneligibilityCause.NOT_MOBILE_CUSTOMER -> {
                    binding.doublePebble.setRightPebble(R.drawable.fennerel_life_pebble_broadband_selected)
                }
                else -> { // for other reasons we do not show selection
                }
            }
        }

        // Unlike the first level, every branch here sets both the TV pebble's visibility and the
        // guideline, so each call fully decides the TV area.
        val level2State = state.goodiesLevelTwo?.eligibilityState()

        if (level2State == EligibilityState.Eligible) {
            binding.pulsingNotificationTv.show()
            binding.pulsingNotificationTv.playAnimation()
            // A guideline percent of 0.5f places it at half the parent's extent to make room for
            // the TV pebble, while the final branch uses 1.0f to push it to the edge.
            binding.centerGuideline.setGuidelinePercent(0.5f)
            binding.tvPebble.show()
        } else if (level2State is EligibilityState.Changeable || level2State is EligibilityState.Unchangeable) {
            binding.tvPebble.setImageResource(R.drawable.fennerel_life_pebble_tv_selected)
            binding.centerGuideline.setGuidelinePercent(0.5f)
            binding.tvPebble.show()
        } else if (level2State is EligibilityState.Ineligible) {
            binding.tvPebble.setImageResource(R.drawable.fennerel_life_pebble_tv)
            binding.centerGuideline.setGuidelinePercent(0.5f)
            binding.tvPebble.show()
        } else {
            binding.tvPebble.hide()
            binding.pulsingNotificationTv.hide()
            binding.centerGuideline.setGuidelinePercent(1.0f)
        }
    }
}
