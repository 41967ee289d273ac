/*
 * Shows a status badge made of an inflated text view and animation view. Its background drawable
 * and text colour come from theme attributes picked by a State, and the animation can optionally
 * run. The constructor tints the background with the ACTIVE colour, but the text colour is only
 * set by setState, and onMeasure sizes the badge to the text alone.
 */
package com.fennerel.commonUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import com.fennerel.commonUI.R
import com.fennerel.commonUI.databinding.BadgeViewBinding
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.commonUI.resolveColor
import org.koin.core.component.KoinComponent

class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null) : FrameLayout(context, attrs), KoinComponent {

    /**
     * Each value selects a pair of background and text colour attributes in setState.
     */
    enum class State {
        ACTIVE,
        INFORMATION,
        SPECIAL_OFFER,
    }

    /**
     * Inflating with this view as the attached parent puts the text and animation view inside the
     * badge, where setState, setText and onMeasure reach them.
     */
    private val binding = BadgeViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        background = ContextCompat.getDrawable(context, R.drawable.status_badge_background)?.apply {
            DrawableCompat.setTint(this, context.resolveColor(R.attr.badge_StatusActive_Background))
        }
        // Clips the children, including the animation view, to the outline of the tinted
        // background.
        clipToOutline = true

        // Gives the layout editor preview a coloured badge with sample text.
        if (isInEditMode) {
            setState(State.ACTIVE)
            binding.text.text = "Badge text"
        }
    }

    /**
     * Tints the existing background drawable in place, so the shape set in init is kept. The
     * animate flag goes to toggleVisibility; true starts playback and false cancels any running
     * playback.
     */
    fun setState(state: State, animate: Boolean = false){
        when(state){
            State.INFORMATION -> {
                DrawableCompat.setTint(background, context.resolveColor(R.attr.badge_StatusInformation_Background))
                binding.text.setTextColor(context.resolveColor(R.attr.badge_StatusInformation_Text))
            }
            State.ACTIVE -> {
                DrawableCompat.setTint(background, context.resolveColor(R.attr.badge_StatusActive_Background))
                binding.text.setTextColor(context.resolveColor(R.attr.badge_StatusActive_Text))
            }
            State.SPECIAL_OFFER ->{
                DrawableCompat.setTint(background, context.resolveColor(R.attr.badge_SpecialOffer_Background))
                binding.text.setTextColor(context.resolveColor(R.attr.badge_SpecialOffer_Text))
            }
        }
        binding.animationView.toggleVisibility(animate)
        if (animate)
            binding.animationView.playAnimation()
        else
            binding.animationView.cancelAnimation()
    }

    fun setText(@StringRes resId: Int) {
        binding.text.setText(resId)
    }

    fun setText(text: String) {
        binding.text.setText(text)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The badge is sized exactly to its text plus the text's margins
        with(binding.text){
            // Example: text measured at 80 by 20 with a margin of 8 on every side gives a 96 by 36
            // badge; the badge's own padding and the animation view add nothing.
            val width = this.measuredWidth + this.marginStart + this.marginEnd
            val height = this.measuredHeight + this.marginTop + this.marginBottom
            setMeasuredDimension(
                width,
                height
            )
        }
    }
}
