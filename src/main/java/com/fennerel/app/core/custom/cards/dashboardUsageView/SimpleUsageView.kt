/*
 * Builds a horizontal row of usage cells by appending child views in call order. Info and image
 * items share the `addDivider` flag, so a divider view is inserted only before the second and
 * later of those items. The vertical quick action always gets a divider before it, the horizontal
 * one never does, and neither changes the flag. `resetView` clears the children and the flag
 * together so the row can be rebuilt from scratch.
 */
package com.fennerel.app.core.custom.cards.dashboardUsageView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.fennerel.app.v2.R

/**
 * This view is a container for [InfoItem]'s
 */
class SimpleUsageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
    }

    /**
     * Stays false until the first info or image item is added; for example, three `addInfo` calls
     * give five children: item, divider, item, divider, item.
     */
    private var addDivider = false

    /**
     * adds an [InfoItem] inside the container
     */
    fun addInfo(value: Number? = null, unit: Int = 0, description: Int) {
        val homeDetailInfoItem = InfoItem(context)
        homeDetailInfoItem.setup(value, unit, description)
        homeDetailInfoItem.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT,
        )

        if (addDivider)
            addDivider()

        // Set after the check so the first item has no leading divider.
        addDivider = true

        addView(homeDetailInfoItem)
    }

    fun addImageInfo(icon: Int, text: Int) {
        val imageInfoItem = ImageInfoItem(context)
        imageInfoItem.setup(icon, text)
        imageInfoItem.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT,
        )

        if (addDivider)
            addDivider()

        addDivider = true

        addView(imageInfoItem)
    }

    fun addActionVerticalIcon(icon: Int, text: Int, onClickListener: OnClickListener? = null) {
        val verticalQuickActionItem = VerticalQuickActionItem(context)
        verticalQuickActionItem.setup(icon, text, onClickListener)
        verticalQuickActionItem.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT,
        )
        // Unconditional and leaves the flag as it is, so even a first child here is preceded by a
        // divider.
        addDivider()
        addView(verticalQuickActionItem)
    }

    fun addActionHorizontalIcon(icon: Int, text: Int, onClickListener: OnClickListener? = null) {
        val horizontalQuickActionItem = HorizontalQuickActionItem(context)
        horizontalQuickActionItem.setup(icon, text, onClickListener)
        horizontalQuickActionItem.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT,
        )
        addView(horizontalQuickActionItem)
    }

    /**
     * adds a divider between 2 [InfoItem]'s
     */
    private fun addDivider() {
        val dividerView = View(context)
        dividerView.setBackgroundResource(R.drawable.divider)
        // Width comes from a dimension resource in pixels, truncated to an Int.
        dividerView.layoutParams = LayoutParams(
            resources.getDimension(R.dimen.dividerSize).toInt(),
            LayoutParams.MATCH_PARENT
        )
        addView(dividerView)
    }

    /**
     * removes all items to allow to add new items
     */
    fun resetView() {
        // Must be cleared along with the children, or the first item after a reset would start
        // with a divider.
        addDivider = false
        removeAllViews()
    }

}
