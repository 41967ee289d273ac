/*
 * Shows a list of strings as full-width TextView rows. Each row has a rounded background tinted
 * with the theme's zebraRow colour, and the rows are arranged by a Flow with a 4 dp vertical gap.
 * addTextViews creates the rows first so their generated ids can be handed to the Flow. As a
 * GroupViewComponent it reports its left padding as the divider's start margin.
 */
package com.fennerel.commonUI.views

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.setPadding
import com.fennerel.commonCore.ScreenUtils
import com.fennerel.commonUI.R
import com.fennerel.commonUI.resolveColor

class FlowZebraRowsView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : GroupViewComponent, ConstraintLayout(context, attributeSet) {

    fun addTextViews(array: List<String>) {
        val ids = addViews(array)
        addFlowView(ids)
    }

    private fun addViews(array: List<String>): IntArray {
        val ids = IntArray(array.size)

        // One ColorStateList is built and shared by every row, so all rows get the same tint.
        val tintList = ColorStateList.valueOf(context.resolveColor(R.attr.zebraRow))

        array.forEachIndexed { index, field ->

            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            )

            val textView = TextView(context)
            textView.layoutParams = params
            textView.text = field

            val id = ConstraintLayout.generateViewId()

            textView.id = id
            textView.setBackgroundResource(R.drawable.background_rounded_4dp)

            textView.backgroundTintList = tintList

            // ids follows list order, so the Flow shows rows in input order. An empty list gives
            // an empty array and a Flow with no rows.
            ids[index] = textView.id

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextAppearance(R.style.Body2)
            }
            textView.setTextColor(textView.context.resolveColor(R.attr.primaryBodyColor))

            textView.setPadding(ScreenUtils.pxFromDp(textView.context, 4f).toInt())

            textView.gravity = Gravity.CENTER_VERTICAL

            addView(textView)
        }

        return ids
    }

    private fun addFlowView(ids: IntArray) {
        val flow = Flow(context)
        flow.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        flow.setReferencedIds(ids)
        // WRAP_ALIGNED lets rows move onto new lines, and the vertical gap set below separates
        // those lines.
        flow.setWrapMode(Flow.WRAP_ALIGNED)

        flow.setVerticalGap(ScreenUtils.pxFromDp(flow.context, 4f).toInt())

        addView(flow)
    }

    override fun getDividerMarginStart(): Int {
        // Uses paddingLeft, the left padding in pixels, whatever the layout direction.
        return paddingLeft
    }
}
