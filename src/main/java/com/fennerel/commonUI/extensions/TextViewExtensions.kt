/*
 * Sets a TextView's text with strikethrough, from either a string or a string resource id.
 */
package com.fennerel.commonUI.extensions

import android.graphics.Paint
import android.widget.TextView

fun TextView.setStrikeText(text: String) {
    // OR-ing keeps any paint flags already set.
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    setText(text)
}

fun TextView.setStrikeText(text: Int) {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    setText(text)
}
