/*
 * Text view whose text comes from a strings repository keyed by resource id, with a plain resource
 * fallback when rendered in a layout editor. XML text references are resolved once at
 * construction, and setCmsText and setCmsTextFromHTML let callers do the same later. Plain
 * assignments go through the setText override into parseHtmlString, while setCmsTextFromHTML
 * bypasses it.
 */
package com.fennerel.commonUI.views.cmsStrings

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.fennerel.commonUI.extensions.parseHtmlString
import com.fennerel.repository.StringsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CmsTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs), KoinComponent {
    private val stringsRepository: StringsRepository by inject()
    private val defaultTextResourceID = -1
    init {
        context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.text)
        ).apply {
            try {
                val textResId = getResourceId(0, defaultTextResourceID)
                if (textResId != -1) {
                    // In edit mode the injected repository is never touched, so the lazy Koin
                    // lookup does not run.
                    text = if (isInEditMode) {
                        context.getString(textResId)
                    } else {
                        stringsRepository.getString(textResId)
                    }
                }
            } finally {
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

    fun setCmsText(resId: Int) {
        // The one-argument super.setText forwards to the overridden two-argument setText, so this
        // text still passes through parseHtmlString.
        super.setText(if (isInEditMode) {
            context.getString(resId)
        } else {
            stringsRepository.getString(resId)
        },)
    }

    /**
     * Sets cms string by resource id and transforms string to HTML content.
     */
    fun setCmsTextFromHTML(resId: Int) {
        // Calling the two-argument super directly skips the override, so the repository's HTML
        // result is not parsed again.
        super.setText(stringsRepository.getHTMLString(resId), BufferType.SPANNABLE)
    }
}
