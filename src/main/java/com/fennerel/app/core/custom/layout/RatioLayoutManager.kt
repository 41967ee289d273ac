/*
 * Sizes each RecyclerView child to a fraction of the list's inner space along the scroll axis. All
 * three layout-param factories pass their result through scale, so any params this manager creates
 * get the scaled width or height.
 */
package com.fennerel.app.core.custom.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RatioLayoutManager(
   context: Context,
   orientation: Int = VERTICAL,
   reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {
   /**
    * View size ratio, a number between 0 and 1.
    */
   var ratio = 0.85f

   /**
    * Read when scale runs, so the result follows the manager's current width and padding.
    */
   private val horizontalSpace get() = width - paddingStart - paddingEnd

   private val verticalSpace get() = height - paddingTop - paddingBottom

   override fun generateDefaultLayoutParams() = super.generateDefaultLayoutParams().scale()

   override fun generateLayoutParams(lp: ViewGroup.LayoutParams) =
      super.generateLayoutParams(lp).scale()

   override fun generateLayoutParams(context: Context, attrs: AttributeSet) =
      super.generateLayoutParams(context, attrs).scale()

   private fun RecyclerView.LayoutParams.scale() = apply {
      when (this@RatioLayoutManager.orientation) {
         // Adding 0.5 before truncating rounds to nearest: 1001 px at 0.85 gives 850.85 + 0.5 =
         // 851.35, which becomes 851.
         HORIZONTAL -> width = (horizontalSpace * ratio + 0.5).toInt()
         VERTICAL -> height = (verticalSpace * ratio + 0.5).toInt()
      }
   }
}
