/*
 * Material text input layout whose hint is fetched from a strings repository by resource entry
 * name, in the same way as the switch in this package. Construction resolves the XML hint
 * reference once and applies the theme's assistive-text error colour as the box stroke error
 * colour. Every later hint, the repository one included, is routed through the setHint override
 * into parseHtmlString.
 */
package com.fennerel.commonUI.views.cmsStrings

import android.content.Context
import android.util.AttributeSet
import androidx.core.text.HtmlCompat
import com.google.android.material.textfield.TextInputLayout
import com.fennerel.commonUI.R
import com.fennerel.commonUI.extensions.parseHtmlString
import com.fennerel.commonUI.getThemeColor
import com.fennerel.repository.StringsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CmsTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputLayout(context, attrs), KoinComponent {
    private val stringsRepository: StringsRepository by inject()
    private val defaultTextResourceID = -1

    init {
        context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.hint)
        ).apply {
            try {
                val hintResId = getResourceId(0, defaultTextResourceID)
                if (hintResId != -1) {
                    // For example, @string/email_hint gives the entry name email_hint, which
                    // becomes the repository key.
                    val resourceName = resources.getResourceEntryName(hintResId)
                    if (resourceName.isNotEmpty()) {
                        hint =
                            HtmlCompat.fromHtml(stringsRepository.getString(resourceName), HtmlCompat.FROM_HTML_MODE_COMPACT)
                    }
                }
                // Override default error color attribute of assistiveTextError
                boxStrokeErrorColor = getThemeColor(context, R.attr.formsTextFieldAssistiveTextError)
            } finally {
                recycle()
            }
        }
    }

    override fun setHint(hint: CharSequence?) {

        if (hint == null) super.setHint(hint)
        else {
            super.setHint(
                parseHtmlString(hint.toString())
            )
        }
    }
}
