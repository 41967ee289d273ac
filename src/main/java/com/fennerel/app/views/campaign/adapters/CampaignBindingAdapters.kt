/*
 * Data-binding adapters that layouts attach by attribute name to set button text, load an image
 * from a URL, or show and hide a view.
 */
package com.fennerel.app.views.campaign.adapters

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.loadUrl
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.FennerelButton

object CampaignBindingAdapters {
    @BindingAdapter("app:setText")
    @JvmStatic
    fun setText(button: FennerelButton, title: String?) {
        // A null title leaves the button's current text unchanged.
        title?.let { button.setText(it) }
    }

    @BindingAdapter("app:loadImage")
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        view.loadUrl(url)
    }

    @BindingAdapter("app:toggleVisibility")
    @JvmStatic
    fun toggleVisibility(view: View, content: String?) {
        // Both null and empty content hide the view.
        if (!content.isNullOrEmpty()) {
            view.show()
        } else {
            view.hide()
        }
    }
}
