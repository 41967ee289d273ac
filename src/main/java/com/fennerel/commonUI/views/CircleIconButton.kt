/*
 * A view that inflates its own layout and shows an icon image, taken from the ciIcon XML attribute
 * at construction or from setIcon afterwards.
 */
package com.fennerel.commonUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fennerel.commonUI.R
import com.fennerel.commonUI.databinding.CircleIconButtonBinding

class CircleIconButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): FrameLayout(context, attrs) {

    private var defaultInt = 0

    private val binding = CircleIconButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Zero for both default style arguments leaves only the XML attributes and theme in play;
        // the finally block recycles the TypedArray even if reading throws.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CircleIconButton,
            defaultInt,
            defaultInt
        ).apply {
            try {
                val icon = getDrawable(R.styleable.CircleIconButton_ciIcon)
                if (icon != null) {
                    binding.icon.setImageDrawable(icon)
                }
            } finally {
                recycle()
            }
        }
    }

    fun setIcon(resId: Int){
        binding.icon.setImageResource(resId)
    }

}
