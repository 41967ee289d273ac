/*
 * Row model pairing the styled read-more text with its tap action.
 */
package com.fennerel.app.views.home.more.old_consent

import android.text.SpannableStringBuilder

data class ReadMoreText(
    val text: SpannableStringBuilder?,
    val onClick: () -> Unit
)
