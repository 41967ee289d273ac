/*
 * A NestedScrollView whose own height follows a chosen HeightConstraintType. Wrap keeps the stock
 * measurement. AtLeast and Fixed measure the first child of the first child directly, stretch it
 * to a minimum height when it comes up short, then size the first child to match it. If either of
 * those two views is missing, measurement falls back to the stock behaviour.
 */
package com.fennerel.commonUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import kotlin.math.min

class BottomSheetNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NestedScrollView(context, attrs, defStyleAttr) {

    sealed class HeightConstraintType {
        object Wrap : HeightConstraintType()
        data class AtLeast(val height: Int) : HeightConstraintType()
        data class Fixed(val height: Int) : HeightConstraintType()
    }

    /**
     * Read at each measure pass; assigning it does not itself request a new layout.
     */
    var heightConstraintType: HeightConstraintType = HeightConstraintType.Wrap

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightType = heightConstraintType
        when(heightType) {
            is HeightConstraintType.AtLeast -> {
                constrainAtLeast(widthMeasureSpec, heightMeasureSpec, heightType)
            }
            is HeightConstraintType.Fixed -> {
                constrainFixed(widthMeasureSpec, heightMeasureSpec, heightType)
            }
            is HeightConstraintType.Wrap -> {
                constrainWrap(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    private fun constrainAtLeast(widthMeasureSpec: Int, heightMeasureSpec: Int, constraint: HeightConstraintType.AtLeast) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Expects the scrolled child to be a ViewGroup whose first child holds the content that
        // gets stretched.
        val parentLinearLayout = children.firstOrNull() as? ViewGroup
        val linearLayout = parentLinearLayout?.children?.firstOrNull()
        if (parentLinearLayout == null || linearLayout == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Measures the content at its natural height first, so the minimum applies only when the
        // content is shorter.
        linearLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        if (linearLayout.measuredHeight < constraint.height) {
            linearLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(constraint.height, MeasureSpec.EXACTLY))
        }
        // The wrapper is forced to the content's height, which can exceed the view's own reported
        // height and so leaves room to scroll.
        parentLinearLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(linearLayout.measuredHeight, MeasureSpec.EXACTLY))
        // Example: AtLeast(400) with content measuring 250 stretches it to 400; the view then
        // reports 300 under an AT_MOST 300 parent spec, and 400 under UNSPECIFIED.
        setMeasuredDimension(widthSize, if (heightMode == MeasureSpec.UNSPECIFIED) linearLayout.measuredHeight else min(linearLayout.measuredHeight, heightSize))
    }

    private fun constrainFixed(widthMeasureSpec: Int, heightMeasureSpec: Int, constraint: HeightConstraintType.Fixed) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val parentLinearLayout = children.firstOrNull() as? ViewGroup
        val linearLayout = parentLinearLayout?.children?.firstOrNull()
        if (parentLinearLayout == null || linearLayout == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Same stretching as the AtLeast path; only the reported height differs.
        linearLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        if (linearLayout.measuredHeight < constraint.height) {
            linearLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(constraint.height, MeasureSpec.EXACTLY))
        }
        parentLinearLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(linearLayout.measuredHeight, MeasureSpec.EXACTLY))
        // Reports exactly the fixed height whatever the parent's spec, so taller content scrolls
        // inside it.
        setMeasuredDimension(widthSize, constraint.height)
    }

    private fun constrainWrap(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Maps a MeasureSpec mode to its constant's name, or "???" for any other value.
     */
    fun modeToName(mode: Int): String {
        val modeName = when (mode) {
            MeasureSpec.EXACTLY -> "EXACTLY"
            MeasureSpec.UNSPECIFIED -> "UNSPECIFIED"
            MeasureSpec.AT_MOST -> "AT_MOST"
            else -> "???"
        }
        return modeName
    }
}
