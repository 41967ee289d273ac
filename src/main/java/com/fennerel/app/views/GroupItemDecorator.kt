/*
 * Gives list rows that share a group id a card-like look. Each row gets a gap below it, and on
 * every draw pass each group row's background is replaced with a shape rounded according to
 * whether its neighbours share its group. Rows that open a group or sit inside it also get a
 * divider painted in the gap under them. Items are read from either adapter type, and nothing is
 * drawn while adapter updates are pending.
 */
package com.fennerel.app.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.fennerel.commonUI.R
import com.fennerel.commonUI.resolveColor
import com.fennerel.commonUI.views.GroupViewComponent
import com.fennerel.domain.GroupComponent

internal class GroupItemDecorator(val context: Context) : RecyclerView.ItemDecoration() {

    private val divider = ContextCompat.getDrawable(context, R.drawable.divider)!!
    private val dividerBackground = ContextCompat.getDrawable(context, R.drawable.divider_background)!!
    /**
     * The divider's intrinsic height is both the gap reserved below each item and the height of
     * the painted divider strip.
     */
    private val dividerHeight = divider.intrinsicHeight

    private val groupCornerRadius = context.resources.getDimensionPixelSize(R.dimen.group_radius).toFloat()

    private val topBackgroundShapeModel: ShapeAppearanceModel = ShapeAppearanceModel.builder()
        .setTopLeftCorner(CornerFamily.ROUNDED, groupCornerRadius)
        .setTopRightCorner(CornerFamily.ROUNDED, groupCornerRadius)
        .build()
    private val bottomBackgroundShapeModel: ShapeAppearanceModel = ShapeAppearanceModel.builder()
        .setBottomLeftCorner(CornerFamily.ROUNDED, groupCornerRadius)
        .setBottomRightCorner(CornerFamily.ROUNDED, groupCornerRadius)
        .build()
    private val singleItemBackgroundShapeModel: ShapeAppearanceModel = ShapeAppearanceModel.builder()
        .setTopLeftCorner(CornerFamily.ROUNDED, groupCornerRadius)
        .setTopRightCorner(CornerFamily.ROUNDED, groupCornerRadius)
        .setBottomLeftCorner(CornerFamily.ROUNDED, groupCornerRadius)
        .setBottomRightCorner(CornerFamily.ROUNDED, groupCornerRadius)
        .build()
    /**
     * No rounded corners, for rows in the middle of a group.
     */
    private val rowBackgroundShapeModel: ShapeAppearanceModel = ShapeAppearanceModel.builder()
        .build()

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Items with no adapter position, such as ones being removed, get no gap; every other item
        // reserves dividerHeight below it, even items that draw no divider.
        rect.bottom = if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) 0 else dividerHeight
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.hasPendingAdapterUpdates()) {
            return // No decoration while adapter updates are pending
        }

        // An empty first list falls back to the second cast; if neither gives a list, the method
        // returns without drawing.
        val listItems = (parent.adapter as? ListDelegationAdapter<*>)?.items?.takeIf { it.isNotEmpty() }
            ?: (parent.adapter as? AsyncListDifferDelegationAdapter<*>)?.items
            ?: return

        // A single fill colour from the theme's foregroundColor, resolved once per pass and shared
        // by every background built below.
        val shapeAppearanceModel = ColorStateList.valueOf(resolveColor(context, R.attr.foregroundColor))

        (listItems.indices).forEach { index ->
            val view = parent.findViewHolderForAdapterPosition(index)?.itemView
            if (view != null) { // Sometimes views are removed
                val currentItem = listItems.getOrNull(index) as? GroupComponent
                val text = view as? GroupViewComponent
                // Rows that are not GroupViewComponent get a divider starting at the row's left
                // edge.
                val dividerMarginStart = text?.getDividerMarginStart() ?: 0

                // Only items with both an item id and a group id, whose view still has an adapter
                // position, are decorated; other backgrounds are left as they were.
                if (currentItem != null && currentItem.itemId() != null && currentItem.groupId != null &&
                    parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION
                ) {
                    val previousItem = listItems.getOrNull(index - 1) as? GroupComponent
                    val nextItem = listItems.getOrNull(index + 1) as? GroupComponent
                    // A neighbour counts only if it is a GroupComponent with the same groupId;
                    // getOrNull gives null past either end of the list.
                    val nextItemBelongsToGroup = nextItem?.takeIf { nextItem.groupId == currentItem.groupId }
                    val previousItemBelongsToGroup = previousItem?.takeIf { previousItem.groupId == currentItem.groupId }

                    // Example: group ids A, A, A, B give the top, middle and bottom shapes to the
                    // A rows and the all-corners shape to B.
                    if (previousItemBelongsToGroup == null && nextItemBelongsToGroup == null) {
                        // Single item, rounded background for all corners
                        MaterialShapeDrawable(singleItemBackgroundShapeModel).apply {
                            this.fillColor = shapeAppearanceModel
                            view.background = this
                        }
                    } else if (previousItemBelongsToGroup == null) {
                        // First item, divider and rounded background for top corners
                        MaterialShapeDrawable(topBackgroundShapeModel).apply {
                            this.fillColor = shapeAppearanceModel
                            view.background = this
                        }
                        // The last-item and single-item branches draw no divider, so the gap under
                        // a group's final row is left unpainted here.
                        drawDivider(view, canvas, dividerMarginStart, currentItem.addDivider)
                    } else if (nextItemBelongsToGroup == null) {
                        // Last item, rounded background for bottom corners
                        MaterialShapeDrawable(bottomBackgroundShapeModel).apply {
                            this.fillColor = shapeAppearanceModel
                            view.background = this
                        }
                    } else {
                        // Item in between, divider
                        MaterialShapeDrawable(rowBackgroundShapeModel).apply {
                            this.fillColor = shapeAppearanceModel
                            view.background = this
                        }
                        drawDivider(view, canvas, dividerMarginStart, currentItem.addDivider)
                    }
                }
            }
        }
    }

    /**
     * Paints dividerBackground across the gap below child, then, if drawDivider is set, the
     * divider over the same strip inset by startPadding. Example: a child spanning 0 to 1080 with
     * startPadding 48 gets a background from 0 to 1080 and a divider from 48 to 1080.
     */
    private fun drawDivider(child: View, canvas: Canvas, startPadding: Int, drawDivider: Boolean) {
        val left = child.left
        val top = child.bottom
        val right = child.right
        val bottom = top + dividerHeight

        dividerBackground.bounds = Rect(left, top, right, bottom)
        dividerBackground.draw(canvas)

        if (drawDivider) {
            divider.bounds = Rect(left + startPadding, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
