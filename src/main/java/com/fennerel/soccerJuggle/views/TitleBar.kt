/*
 * Defines a ConstraintLayout that inflates its title-bar layout into itself at construction, then
 * reads the titleBarTitle XML attribute once to set the title text.
 */
package com.fennerel.soccerJuggle.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennerel.soccerJuggle.R
import com.fennerel.soccerJuggle.databinding.TitleBarViewBinding

class TitleBar @JvmOverloads constructor(context: Context, private val attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs) {
    private val binding: TitleBarViewBinding = TitleBarViewBinding.inflate(LayoutInflater
        .from(context), this, true)
    private val noTitle = ""

    private var defaultInt = 0

    init {
        // With both style defaults at 0, no default style is looked up. An absent title falls back
        // to empty text, and recycle runs in finally so the TypedArray is released even if reading
        // fails.
        context.theme.obtainStyledAttributes(attrs, R.styleable.TitleBar, defaultInt,
            defaultInt).apply {
            try {
                binding.titleView.text = getString(R.styleable.TitleBar_titleBarTitle) ?: noTitle
            } finally { recycle() }
        }

    }
}
