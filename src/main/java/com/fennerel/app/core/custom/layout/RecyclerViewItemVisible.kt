/*
 * A RecyclerView that reports each fully visible child with a String tag to itemVisibleListener
 * after a scroll. It reports each tag only once for the life of the view. The check is handed to
 * the main executor from onScrolled. Tags seen are kept in visibleViews and never removed. Any
 * exception during the check is sent to tracker as an error event, if a tracker is set.
 */
package com.fennerel.app.core.custom.layout

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import java.util.concurrent.Executor

class RecyclerViewItemVisible @JvmOverloads constructor(
   context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

   /**
    * Must be set before a scroll reveals an unseen tagged child, or the access throws and is
    * reported through the catch.
    */
   lateinit var itemVisibleListener: VisibleView
   private var visibleViews = mutableListOf<String>()

   var tracker: AnalyticService? = null

   private val executor: Executor = ContextCompat.getMainExecutor(context)

   override fun onScrolled(dx: Int, dy: Int) {
      super.onScrolled(dx, dy)

      executor.execute {
         checkItemsForVisibility()
      }
   }

   private fun checkItemsForVisibility() {
      try {
         // With completelyVisible true, only children wholly inside the bounds count; a missing
         // layoutManager counts as not visible.
         children.forEach { view ->
            val isVisible = layoutManager?.isViewPartiallyVisible(view, true, false) ?: false

            if (isVisible) {
               val viewTag = view.tag as? String
               viewTag?.let {
                  if (!haveSeenViewBefore(it)) {
                     itemVisibleListener.itemIsVisible(it)
                  }
               }
            }
         }
      } catch (e: Exception) {
         tracker?.let {
            fennerelEvent {
               category = "App errors"
               action = EventAction.ERROR
               label = "$e"
            }.sendTo(it)
         }
      }
   }

   /**
    * Records the tag and returns false the first time, then returns true; the lookup is linear in
    * the tags seen.
    */
   private fun haveSeenViewBefore(viewTag: String): Boolean {
      return if (visibleViews.contains(viewTag)) {
         true
      } else {
         visibleViews.add(viewTag)
         false
      }
   }
}
