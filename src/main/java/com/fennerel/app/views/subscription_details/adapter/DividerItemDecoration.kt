package com.fennerel.app.views.subscription_details.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.fennerel.app.v2.R

/**
 * Sets a divider below all items in the view.
 *
 * Can also exclude or include the items from the divider with their view Id:s
 *
 *
 * @param excludeIds IDs of Views to not be decorated with divider
 * @param includeIds IDs of Views to be decorated with divider
 * @param addDividerForLastItem set to false if no divider should be added after last item
 */

class DividerItemDecoration(
    context: Context,
    private val excludeIds: IntArray? = null,
    private val includeIds: IntArray? = null,
    private val addDividerForLastItem: Boolean = true
) : RecyclerView.ItemDecoration() {

    private val divider =
        ContextCompat.getDrawable(context, R.drawable.divider)!!
    private val dividerHeight: Int = divider.intrinsicHeight

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Children with no adapter position get no bottom offset, matching onDraw, which stops at
        // such a child.
        rect.bottom = if (parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION && addDividerForId(view)) {
            dividerHeight
        } else 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With addDividerForLastItem false, the child bound to the last adapter item is skipped.
        // With no children nothing is drawn.
        val count = parent.children.count()
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1

        for (i in 0 until count) {
            val view = parent.getChildAt(i)
            // Stop drawing at the first child that is not bound to an adapter position
            if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return
            if (!addDividerForLastItem && parent.getChildAdapterPosition(view) == lastPosition) continue
            if (addDividerForId(view)) {
                val left = view.left
                val top = view.bottom
                val right = view.right
                // The divider fills the bottom offset reserved in getItemOffsets, directly under
                // the view.
                val bottom = top + dividerHeight
                divider.bounds = Rect(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
    }

    /**
     * A view gets a divider if excludeIds exists and lacks its id, or includeIds has its id, or
     * neither list is given.
     */
    private fun addDividerForId(view: View) = excludeIds?.contains(view.id) == false ||
        includeIds?.contains(view.id) == true ||
        (excludeIds == null && includeIds == null)
}
