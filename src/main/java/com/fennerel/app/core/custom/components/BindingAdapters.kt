/*
 * Data-binding adapter for app:fennerelButtonText that maps null to an empty string before setting
 * the text and calling wrapContent.
 */
package com.fennerel.app.core.custom.components

import androidx.databinding.BindingAdapter

import com.fennerel.commonUI.views.FennerelButton

object BindingAdapters {

    @JvmStatic
    @BindingAdapter("app:fennerelButtonText")
    fun fennerelButtonText(button: FennerelButton, text: String?) {
        button.setText(text ?: "")
        button.wrapContent()
    }
}
