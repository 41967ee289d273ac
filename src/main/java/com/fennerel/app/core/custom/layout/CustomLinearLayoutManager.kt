/*
 * A LinearLayoutManager whose horizontal scrolling can be switched off at runtime through
 * setScrollEnabled.
 */
package com.fennerel.app.core.custom.layout

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CustomLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
   LinearLayoutManager(context, orientation, reverseLayout) {

   private var isScrollEnabled = true
   /**
    * Both the flag and the base check must allow it, so a vertical manager never scrolls
    * horizontally.
    */
   override fun canScrollHorizontally() = isScrollEnabled && super.canScrollHorizontally()

   fun setScrollEnabled(flag: Boolean) {
      isScrollEnabled = flag
   }
}
