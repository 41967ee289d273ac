/*
 * Material switch whose label is fetched from a strings repository by resource entry name rather
 * than read straight from resources. Construction resolves the XML text reference once; afterwards
 * every text assignment, that one included, passes through the setText override, which feeds the
 * text's plain string form to parseHtmlString.
 */
package com.fennerel.commonUI.views.cmsStrings

import android.content.Context
import android.util.AttributeSet
import androidx.core.text.HtmlCompat
import com.google.android.material.switchmaterial.SwitchMaterial
import com.fennerel.commonUI.extensions.parseHtmlString
import com.fennerel.repository.StringsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CmsSwitchMaterial @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchMaterial(context, attrs), KoinComponent {
    private val stringsRepository: StringsRepository by inject()
    private val defaultTextResourceID = -1

    init {
        context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.text)
        ).apply {
            try {
                val textResId = getResourceId(0, defaultTextResourceID)
                // Literal XML text or no text yields -1, so the label the superclass already set
                // is kept untouched.
                if (textResId != -1) {
                    val resourceName = resources.getResourceEntryName(textResId)
                    if (resourceName.isNotEmpty()) {
                        text =
                            HtmlCompat.fromHtml(stringsRepository.getString(resourceName), HtmlCompat.FROM_HTML_MODE_COMPACT)
                    }
                }
            } finally {
                // Recycled in finally so the TypedArray is released even if the repository lookup
                // throws.
                recycle()
            }
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {

        if (text == null) super.setText(text, type)
        else {
            super.setText(
                parseHtmlString(text.toString()),
                type
            )
        }
    }
}
