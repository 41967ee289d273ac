/*
 * A ProgressBar that recolors itself from its value: each setProgress call stores the value
 * through the base class, then picks a color resource by threshold and tints the progress drawable
 * with it.
 */
package com.fennerel.app.core.custom.components

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.fennerel.app.v2.R

class FennerelProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ProgressBar(context, attrs, defStyleAttr) {

    override fun setProgress(progress: Int) {
        super.setProgress(progress)

        val color = ContextCompat.getColor(
            context, when {
                // Branches are tried top down, so 0 gives grey, 1 to 32 red, 33 to 54 orange and
                // 55 or more green.
                progress == 0  -> R.color.grey300
                (progress < 33) -> R.color.red400
                (progress < 55) -> R.color.orange300
                else                -> R.color.green500
            }
        )
        // SRC_ATOP paints the color only over the drawable's visible pixels, replacing the filter
        // set by the previous call.
        progressDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
    }
}
