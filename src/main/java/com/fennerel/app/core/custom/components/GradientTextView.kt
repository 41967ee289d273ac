/*
 * TextView whose text is applied through GeneralUtils.setGradientText, both from the GradientText
 * XML attribute at inflation and from later calls to setGradientText.
 */
package com.fennerel.app.core.custom.components

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.fennerel.app.utils.GeneralUtils
import com.fennerel.app.v2.R

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.GradientTextView,
            0, 0
        ).apply {

            try {
                // A missing attribute becomes an empty string, so setGradientText runs on every
                // inflation.
                val gradientText = getString(R.styleable.GradientTextView_GradientText)?:""
                setGradientText(gradientText)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Use this rather than setText so the text goes through GeneralUtils.
     */
    fun setGradientText(text: String) {
        GeneralUtils.setGradientText(this, text)
    }

}
