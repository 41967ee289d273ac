/*
 * Shows a list row with a start icon, title, subtitle, end text and radio button, all held by a
 * layout inflated into this FrameLayout. A single setup call applies every text, style, color,
 * visibility flag and the radio listener, and later calls overwrite earlier ones.
 * getDividerMarginStart reports the title's start margin to the GroupViewComponent contract.
 */
package com.fennerel.app.views.free_topup

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.MultipleRowsCheckboxListItemBinding
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.GroupViewComponent
import org.koin.core.component.KoinComponent

class MultipleRowsRadioButtonListItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), KoinComponent, GroupViewComponent {
    /**
     * This value is passed straight to setTextColor and setColorFilter, so a color argument that
     * is left out is still applied rather than skipped.
     */
    private val defaultInt = -1
    /**
     * Attaching on inflate makes the layout a child of this view right away, so the binding's
     * views are usable before setup is called.
     */
    private val binding = MultipleRowsCheckboxListItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setup(
        startIcon: Drawable? = null,
        startIconColor: Int = defaultInt,
        isStartIconVisible: Boolean,
        title: String? = null,
        titleColor: Int = defaultInt,
        titleStyle: Int = R.style.Body1,
        subtitle: String? = null,
        subtitleColor: Int = defaultInt,
        subtitleStyle: Int = R.style.Body1,
        isSubtitleTextVisible: Boolean,
        isEndTextVisible: Boolean,
        endTextColor: Int = defaultInt,
        endTextStyle: Int = R.style.Body1,
        endText: String? = null,
        radioButtonVisible: Boolean,
        radioButtonChecked: Boolean,
        radioButtonOnClickListener: OnClickListener? = null,
    ) {
        // Each text appearance is applied before its explicit color, so the color argument
        // overrides any color that the style sets.
        binding.apply {
            this.title.text = title
            TextViewCompat.setTextAppearance(this.title, titleStyle)
            this.title.setTextColor(titleColor)
            this.subtitle.text = subtitle
            TextViewCompat.setTextAppearance(this.subtitle, subtitleStyle)
            this.subtitle.setTextColor(subtitleColor)
            end.text = endText
            TextViewCompat.setTextAppearance(end, endTextStyle)
            end.setTextColor(endTextColor)
            radio.isChecked = radioButtonChecked
            // Hiding the radio button leaves its checked state as set above.
            if (radioButtonVisible) radio.show() else radio.hide()
            if (isEndTextVisible) end.show() else end.hide()
            if (isSubtitleTextVisible) this.subtitle.show() else this.subtitle.hide()
            if (isStartIconVisible) image.show() else image.hide()
            // The drawable and filter are set even when the icon is hidden. A null startIcon
            // clears any earlier image.
            image.setImageDrawable(startIcon)
            image.setColorFilter(startIconColor)

            // A null listener removes whatever listener an earlier setup call attached.
            radio.setOnClickListener(radioButtonOnClickListener)
        }
    }

    /**
     * If the title's layout params are not MarginLayoutParams, the safe cast makes this return 0.
     */
    override fun getDividerMarginStart(): Int {
        return (binding.title.layoutParams as? MarginLayoutParams)?.marginStart ?: 0
    }
}
