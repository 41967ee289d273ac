/*
 * Mutable settings for one button in a row; only text, style and isEnabled have no default, and
 * the rest default to null.
 */
package com.fennerel.app.views

import android.view.View

class ButtonRowItem(
    var text: String?,
    var style: ButtonStyle?,
    var isEnabled: Boolean,
    var onClickListenerWithProgress: View.OnClickListener? = null,
    var onClickListener:  View.OnClickListener? = null,
    var icon: Int? = null,
    var shouldTintIcon: Boolean? = null,
    var gravity: Int? = null,
    var size: Float? = null
)
