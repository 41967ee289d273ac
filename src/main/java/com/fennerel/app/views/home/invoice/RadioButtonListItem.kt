/*
 * Inflates a radio-button row with a title and subtitle into this FrameLayout, and lets a list
 * configure the whole row in one setup call. setup applies text, style, color, checked state and
 * click handling, with a separate path for rows that cannot be selected. The start margin of the
 * title is exposed through GroupViewComponent, so a group can line up its divider with the text.
 */
package com.fennerel.app.views.home.invoice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.widget.TextViewCompat
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.RadioButtonListItemBinding
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.GroupViewComponent
import org.koin.core.component.KoinComponent

class RadioButtonListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs),
    KoinComponent,
    GroupViewComponent {

    private val binding =
        RadioButtonListItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This is the default for the color parameters. It goes straight to setTextColor, which treats
     * it as an actual color rather than as "unset".
     */
    private val defaultInt = -1

    fun setup(
        title: String? = null,
        @ColorInt titleColor: Int = defaultInt,
        titleStyle: Int = R.style.Body1,
        subtitle: String? = null,
        @ColorInt subtitleColor: Int = defaultInt,
        subtitleStyle: Int = R.style.Body1,
        isSubtitleTextVisible: Boolean,
        isNotSelectable: Boolean,
        @ColorInt disabledTextColor: Int = defaultInt,
        radioButtonChecked: Boolean,
        radioButtonOnClickListener: OnClickListener? = null
    ) {
        binding.title.text = title
        // The appearance is applied before setTextColor, because a style can carry its own color
        // that would otherwise replace the explicit one.
        TextViewCompat.setTextAppearance(binding.title, titleStyle)
        binding.title.setTextColor(titleColor)
        binding.subtitle.text = subtitle
        TextViewCompat.setTextAppearance(binding.subtitle, subtitleStyle)
        binding.subtitle.setTextColor(subtitleColor)
        binding.radio.isChecked = radioButtonChecked
        if (isSubtitleTextVisible) {
            binding.subtitle.show()
        } else {
            binding.subtitle.hide()
        }

        // Passing null clears any earlier listener, so a reused row keeps no stale handler.
        binding.radio.setOnClickListener(radioButtonOnClickListener)
        binding.radio.isEnabled = !isNotSelectable

        // When the row is not selectable, disabledTextColor overrides both text colors set above,
        // including the subtitle color.
        if (isNotSelectable) {
            binding.radio.isEnabled = false
            binding.subtitle.setTextColor(disabledTextColor)
            binding.title.setTextColor(disabledTextColor)
        }
    }

    fun toggleRadio() {
        // Only the checked state changes; the click listener is not called.
        binding.radio.isChecked = !binding.radio.isChecked
    }

    override fun getDividerMarginStart(): Int {
        val layoutParams = binding.title.layoutParams
        // Layout params without margins yield 0.
        return if (layoutParams is MarginLayoutParams) {
            layoutParams.marginStart
        } else {
            0
        }
    }
}
