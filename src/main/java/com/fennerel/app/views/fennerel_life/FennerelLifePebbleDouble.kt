/*
 * Compound layout that inflates two image views through its binding and lets callers set each
 * image by drawable resource id.
 */
package com.fennerel.app.views.fennerel_life

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.fennerel.app.v2.databinding.FennerelLifePebbleDoubleBinding

class FennerelLifePebbleDouble @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with attachToRoot true adds the views to this layout during construction, so the
     * setters work immediately.
     */
    private val binding = FennerelLifePebbleDoubleBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setLeftPebble(@DrawableRes id: Int) {
        binding.leftImage.setImageResource(id)
    }

    fun setRightPebble(@DrawableRes id: Int) {
        binding.rightImage.setImageResource(id)
    }
}
