package com.fennerel.commonUI.views.compose_components

import android.content.Context
import android.widget.TextView

internal object HtmlTextViewFactory : (Context) -> TextView {
    /**
     * It returns a fresh, unconfigured TextView on each call.
     */
    override fun invoke(context: Context) = TextView(context)
}
