/*
 * Adds a single full-size tooltip view to the activity's main layout on first use, then passes
 * each highlight request to it.
 */
package com.fennerel.app.core.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fennerel.app.core.custom.components.ToolTip

abstract class ToolTipActivity : BaseActivity() {

    private val tooltip by lazy {
        ToolTip(this)
    }

    /**
     * Stops the tooltip from being added to the layout twice; it turns false only after addView
     * has run.
     */
    private var notInflated = true

    private fun inflateToolTip() {
        val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        tooltip.layoutParams = param
        rootBinding.layoutMain.addView(tooltip)

        notInflated = false
    }

    fun highlightTarget(view: View,title:Int,message:Int){
        if(notInflated){
            inflateToolTip()
        }
        tooltip.highlightTarget(view,title,message)
    }
}
