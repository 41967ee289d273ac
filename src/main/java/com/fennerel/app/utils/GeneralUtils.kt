/*
 * Groups independent text helpers that paint a multi-stop gradient over a TextView's text, copy
 * trimmed text to the system clipboard, and reformat numeric strings to a fixed number of
 * decimals. No state is shared between calls.
 */
package com.fennerel.app.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import java.text.DecimalFormat

object GeneralUtils {

    fun setGradientText(textView: TextView, text: String) {
        textView.text = text
        // The gradient runs across the measured width of this exact text and down to the text
        // size, so the shader only fits the text set here.
        val width = textView.paint.measureText(text).toFloat()
        val textShader: Shader = LinearGradient(
            0f, 0f, width, textView.textSize,
            intArrayOf(
                Color.parseColor("#C85DFF"),
                Color.parseColor("#FFC3AD"),
                Color.parseColor("#C85DFF"),
                Color.parseColor("#FFC3AD"),
                Color.parseColor("#C85DFF")
            ), null, Shader.TileMode.CLAMP
        )
        textView.paint.shader = textShader
    }

    /**
     * Copies the given [text] to the clipboard.
     *
     * @param context the context used to access the clipboard service
     * @param text the text to be copied to the clipboard
     */
    fun copyTextToClipboard(context: Context, text: String?) {
        // The trimmed text is used as both the clip label and its content, and null input stays
        // null.
        val finaltext = text?.trim()
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText(finaltext, finaltext)
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip)
        }
    }

    fun forceTwoDecimal(value: String): String {
        // toFloat throws NumberFormatException on non-numeric input; for example "3" gives "3.00"
        // and "1.5" gives "1.50", with the default locale's decimal separator.
        val f = value.toFloat()
        val formatter = DecimalFormat("0.00")
        return formatter.format(f)
    }

    fun removeAmountDecimals(value: String): String {
        // Pattern "0" rounds away the fraction half-even, so "12.7" gives "13" and "2.5" gives
        // "2".
        val f = value.toFloat()
        val formatter = DecimalFormat("0")
        return formatter.format(f)
    }
}
