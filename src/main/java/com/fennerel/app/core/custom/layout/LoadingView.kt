/*
 * A LinearLayout that fills itself with the loading_screen layout when constructed, from XML or
 * code.
 */
package com.fennerel.app.core.custom.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.fennerel.app.v2.R
import com.fennerel.domain.logging.Layer
import com.fennerel.domain.logging.Tag

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
   private val tag = Tag(Layer.VIEW, this)

   init {
      // Passing this as root attaches the inflated children directly under this view.
      inflate(context, R.layout.loading_screen, this)
   }
}
